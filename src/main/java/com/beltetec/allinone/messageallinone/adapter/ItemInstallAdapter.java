/*
 * Binds each tracked app to a row showing its name, icon, last-open date and open count, with a
 * lock toggle and, on some rows, a banner ad. Tapping a row opens BeautyActivity for that package,
 * then adds one to its open count and stamps the date, both in memory and through
 * Constant.dbHelper. Tapping the lock restarts AppService and flips the lock state in the
 * database. On API 21 and above, locking first needs usage-stats access, and a dialog leads the
 * user to the system settings when it is missing. The first lock when no PIN is saved opens
 * PinCodeActivity.
 */
package com.beltetec.allinone.messageallinone.adapter;

import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.activity.BeautyActivity;
import com.beltetec.allinone.messageallinone.activity.PinCodeActivity;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.service.AppService;
import com.beltetec.allinone.messageallinone.util.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {

    private List<EntityInstallInfo> pInfos;

    private Context context;

    /**
     * This field is shared by all rows and overwritten on every bind, so the lock click handler
     * re-reads the state from its own entity instead of trusting it.
     */
    private int state = 0;

    private String adId;

    private int[] arr = {3, 6, 9, 12, 15};

    /**
     * Holds the most recently created banner. Each ad row replaces it.
     */
    private AdView adView;

    private boolean setads = false;

    public ItemInstallAdapter(List<EntityInstallInfo> pInfos, Context context, String adid){
        this.pInfos = pInfos;
        this.context = context;
        this.adId = adid;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvLastOpen;

        TextView tvTimeOpen;

        TextView tvName;

        ImageView ivLogo;

        LinearLayout layoutTotal;

        ImageView ivLock;

        RelativeLayout rlLock;

        RelativeLayout rlAds;

        public MyViewHolder(View itemView){
            super(itemView);

            tvLastOpen = itemView.findViewById(R.id.item_install_last_open);

            tvTimeOpen = itemView.findViewById(R.id.item_install_time);

            tvName = itemView.findViewById(R.id.install_tv_name);

            ivLogo = itemView.findViewById(R.id.install_iv_logo);

            layoutTotal = itemView.findViewById(R.id.install_layout_total);

            ivLock = itemView.findViewById(R.id.item_install_lock);

            rlLock = itemView.findViewById(R.id.item_install_lock_layout);

            rlAds = itemView.findViewById(R.id.adsLayout);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install, parent,
                false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final EntityInstallInfo info = pInfos.get(position);

        // 0 means unlocked and any other value locked, which picks the lock icon below.
        state = info.getState();

        holder.tvLastOpen.setText(info.getDateOpen());

        holder.tvTimeOpen.setText(info.getTimeOpen());

        holder.tvName.setText(info.getAppName());

        holder.ivLogo.setImageDrawable(info.getImage());

        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, BeautyActivity.class);
                it.putExtra("type", 0);
                it.putExtra("package",info.getPackageName());
                context.startActivity(it);
                // The row's text isn't refreshed here. The new count and date appear only when the
                // row is bound again.
                UpdateDb(info);

            }
        });

        if (state == 0) {

            holder.ivLock.setImageResource(R.mipmap.ic_unlock);

        }else {

            holder.ivLock.setImageResource(R.mipmap.ic_lock);

        }

        holder.rlLock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The service is stopped and started on every lock tap, before the state changes,
                // even when the permission check then fails.
                ResetService();

                state = info.getState();

                if (state == 0) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        // If usage access is missing, the state stays 0, the icon and database are
                        // untouched, and only the permission dialog appears.
                        if (checkPermission()) {

                            holder.ivLock.setImageResource(R.mipmap.ic_lock);

                            state = 1;

                            Constant.dbHelper.UpdateState(new EntityInstallInfo(info.getPackageName(), state));


                        }else {

                            permissionDialog();

                        }
                    }else {

                        holder.ivLock.setImageResource(R.mipmap.ic_lock);

                        state = 1;

                        Constant.dbHelper.UpdateState(new EntityInstallInfo(info.getPackageName(), state));

                    }

                    // The PIN screen opens only when this tap actually locked the app and
                    // CheckPass reports no saved PIN. A refused permission leaves the state at 0
                    // and skips it.
                    if (state == 1 && !Constant.dbHelper.CheckPass()) {

                        Intent it = new Intent(context, PinCodeActivity.class);

                        context.startActivity(it);

                    }

                }else {

                    holder.ivLock.setImageResource(R.mipmap.ic_unlock);

                    state = 0;

                    Constant.dbHelper.UpdateState(new EntityInstallInfo(info.getPackageName(), state));

                }

                // This keeps the in-memory entity in step with the database, so a later bind or
                // tap sees the new state.
                info.setState(state);
            }
        });

        // Recycled holders may still contain an ad from an earlier position, so the container is
        // emptied before deciding whether this row gets one.
        holder.rlAds.removeAllViews();

        // A banner goes only under rows 4, 8, 12, 16 and 20 (zero-based), so a list of 10 items
        // gets ads at positions 4 and 8.
        if (position == 4 || position == 8 || position == 12 || position == 16 || position == 20) {

            Log.e("VAO", "VAO");

            adView = new AdView(context);

            adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));

            adView.setAdUnitId(adId);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

            // The container is hidden if the request fails and shown once an ad arrives.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    holder.rlAds.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    holder.rlAds.setVisibility(View.VISIBLE);
                }
            });

            holder.rlAds.addView(adView);

        }

    }

    @Override
    public int getItemCount() {

        return pInfos.size();
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launchable activity, and then
     * nothing is started.
     */
    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        }
    }

    /**
     * The date is formatted as year-month-day, a spaced colon, then hour and minute joined by a
     * hyphen. The count is parsed from the stored string and incremented, so "5" becomes "6". A
     * non-numeric count makes Integer.parseInt throw NumberFormatException, and then nothing is
     * updated.
     */
    private void UpdateDb(EntityInstallInfo info) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd : HH-mm");

        String date = df.format(Calendar.getInstance().getTime());

        int time = Integer.parseInt(info.getTimeOpen()) + 1;

        info.setDateOpen(date);

        info.setTimeOpen(String.valueOf(time));

        Constant.dbHelper.UpdatePackage(new EntityInstallInfo(date, String.valueOf(time), info.getPackageName()));
    }

    /**
     * Cancel just closes the dialog. Accept opens the system usage-access settings screen and
     * closes the dialog, leaving the user to grant access there.
     */
    private void permissionDialog() {

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_trackusage);

        TextView tvCancel = dialog.findViewById(R.id.track_usage_tv_cancel);

        TextView tvAccept = dialog.findViewById(R.id.track_usage_tv_accept);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);

                context.startActivity(intent);

                dialog.cancel();
            }
        });

        dialog.show();
    }


    /**
     * Asks for daily usage stats over the last ten seconds. A null or empty list is taken as usage
     * access not granted, and any entry counts as granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean checkPermission() {

        UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

        long time = System.currentTimeMillis();

        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                time - 10000, time);

        if (stats == null || stats.isEmpty()) {

            return false;

        }else {

            return true;
        }
    }

    /**
     * stopService then startService forces AppService to start fresh, on the same context the
     * adapter was given.
     */
    private void ResetService() {

        context.stopService(new Intent(context, AppService.class));

        context.startService(new Intent(context, AppService.class));

    }

}
