/*
 * Lists apps in a RecyclerView, each with an icon, a name and a toggle button. The button adds the
 * package to, or removes it from, the shared database. Each AddAppEntity carries a state: 0 means
 * not added and shows a plus icon, and any other value shows a cancel icon. A click flips that
 * state on the entity itself, so a recycled row shows the right icon the next time it is bound.
 */
package com.beltetec.allinone.messageallinone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.entity.AddAppEntity;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.util.Constant;

import java.util.List;

public class AddAppAdapter extends RecyclerView.Adapter<AddAppAdapter.MyViewHolder> {

    private List<AddAppEntity> addAppEntities;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivLogoApp;

        public ImageView ivState;

        public TextView tvAppName;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivLogoApp = itemView.findViewById(R.id.add_app_iv_icapp);

            ivState = itemView.findViewById(R.id.add_app_iv_state);

            tvAppName = itemView.findViewById(R.id.add_app_tv_appname);


        }
    }

    public AddAppAdapter(List<AddAppEntity> addAppEntities) {

        this.addAppEntities = addAppEntities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_app, parent,
                false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final AddAppEntity addAppEntity = addAppEntities.get(position);

        holder.ivLogoApp.setImageDrawable(addAppEntity.getImageDraw());

        // Only state 0 counts as not added, and any other value is treated as added.
        if (addAppEntity.getState() == 0) {

            holder.ivState.setImageResource(R.mipmap.ic_plus_big);
        }else {
            holder.ivState.setImageResource(R.mipmap.ic_cancel);
        }

        holder.tvAppName.setText(addAppEntity.getAppName());

        holder.ivState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addAppEntity.getState() == 0) {

                    // The database row is written before the entity's state changes. If AddPackage
                    // throws, the row keeps showing the plus icon.
                    Constant.dbHelper.AddPackage(new

                            EntityInstallInfo("", "0", addAppEntity.getPackageName(), 0, 1));

                    addAppEntity.setState(1);

                    holder.ivState.setImageResource(R.mipmap.ic_cancel);


                }else {

                    // Removal is keyed only by package name, so a second click after re-adding
                    // deletes whatever row matches that package.
                    holder.ivState.setImageResource(R.mipmap.ic_plus_big);

                    Constant.dbHelper.DeletePackage(addAppEntity.getPackageName());

                    addAppEntity.setState(0);


                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addAppEntities.size();
    }
}
