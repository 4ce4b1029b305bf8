/*
 * Fills a RecyclerView with rows for a list of EntityItemNoInstall entries, each showing a logo
 * and a name, and opens something when a row is tapped. The constructor fixes the list and an
 * adapter-level type that only picks which row layout is inflated. Each entry's own getType() then
 * decides, row by row, both how its logo is loaded and what a tap does. onCreateViewHolder stores
 * the parent's Context in a field that onBindViewHolder and the click listeners read later.
 * Entries of type 0 are matched by their displayed name against string resources and opened in an
 * in-app FinestWebView, while other entries go through openStore with their link.
 */
package com.beltetec.allinone.messageallinone.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;
import com.squareup.picasso.Picasso;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.List;

public class ItemNoInstallAdapter extends RecyclerView.Adapter<ItemNoInstallAdapter.MyViewHolder> {

    /**
     * Null until the first onCreateViewHolder call. Every later bind and click uses the parent
     * context seen most recently.
     */
    private Context context;
    private List<EntityItemNoInstall> sites;
    /**
     * Holds only the row inflated most recently, and each onCreateViewHolder call overwrites it.
     * Each holder keeps its own reference to its row, so this field carries no per-row state.
     */
    private View itemView;
    private int type;
    private String urlPika ="https://lh3.googleusercontent.com/R9Tj7J9rMNp_OdXUXDBecNg-eoe1W7TcVX16lqgPJ71_8YMuYSkO_oTTJAYAX4PTGQ=w300-rw";
    private String urlLock = "https://lh3.googleusercontent.com/l6VyeWVL6iBZtMa1wH8sws8nmn5nCkUSje7BU5wjuFW1hoW5oApS9gug3RfwIwjSiKJB=w300-rw";

    /**
     * A type of 1 selects the item_no_install layout, and any other value, including 0 or a
     * negative number, selects item_no_install_type_0. It has no effect on image loading or click
     * handling, which follow each entry's own type.
     */
    public ItemNoInstallAdapter(List<EntityItemNoInstall> sites, int type) {
        // The caller's list is kept as is, not copied, so the adapter must be notified after that
        // list changes.
        this.sites = sites;
        this.type = type;
    }

    /**
     * Looks up the logo, name and clickable container once per inflated row, so binding does not
     * search the view tree again. Both row layouts must contain all three ids; if one is missing,
     * its field stays null and binding throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.item_no_instance_logo);
            tvName = itemView.findViewById(R.id.item_no_instance_name);
            item = itemView.findViewById(R.id.item_no_install);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_install, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_install_type_0, parent, false);
        }
        // Taken here because the constructor receives no Context. RecyclerView creates a holder
        // before it binds into it, so this field is set before onBindViewHolder reads it.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The entry is captured in a final local, so the listener acts on the entry bound now
        // rather than on whatever later sits at this position.
        final EntityItemNoInstall itemNoInstall = sites.get(position);
        // An entry whose getType() is 0 gets its image through Picasso, scaled to 70 by 70 pixels.
        // The launcher icon shows while the image loads and stays if the load fails. Any other
        // type value takes the else branch.
        if (itemNoInstall.getType() == 0){
            Picasso.with(context).load(sites.get(position).getImage())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .resize(70,70)
                    .into(holder.imgLogo);
        } else {
            // Holders are recycled, so one that last showed a type-0 row may still have a Picasso
            // load in progress. Cancelling that load first stops it from finishing later and
            // replacing the resource set on the next line.
            Picasso.with(context).cancelRequest(holder.imgLogo);
            holder.imgLogo.setImageResource(itemNoInstall.getImage());
        }
        // The same name is also the key that the click handler matches against string resources
        // for type-0 entries.
        holder.tvName.setText(sites.get(position).getName());
        // Each bind attaches a new listener, which replaces the one left by the holder's previous
        // entry.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a type-0 entry, the displayed name is compared exactly and case-sensitively
                // against each app-name string resource in turn. The first match opens its paired
                // site string in FinestWebView. Because the strings come from resources, the
                // entry's name must be built from the same resources under the same locale, or
                // nothing will match. A name that matches no branch does nothing, and a null name
                // throws.
                if (itemNoInstall.getType() == 0){
                    // Each test calls getString again, so a tap near the end of the chain costs
                    // one resource lookup for every branch before it. If two app-name resources
                    // hold the same text, only the earlier branch can ever run.
                    if (itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_facebook));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_twitter))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_twitter));

                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_instagram))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_instagram));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_snapchat))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_snapchat));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_dailymotion))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_dailymotion));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vk))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_vk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_pinterest))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_pinterest));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_outlook))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_outlook));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_gmail))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_google_mail));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_quora))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_quora));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yahoo_messenger))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_yahoo_messenger));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_aol))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_aol));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yandex_mail))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_yandex));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vine))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_vine));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_badoo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_badoo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_flickr))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_flickr));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_9gag))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_9gag));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_google_plus))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_google_plus));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_zoosk))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_zoosk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vimeo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_vimeo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_linkedin))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_linkedin));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_flipboard))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_flipboard));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_topface))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_topface));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_my_space))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_myspace));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mocospace))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_mocospace));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mail_ru))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_mail_ru));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_plenty_of_fish))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_pof));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_buzzfeed))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_buzzfeed));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_weheartit))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_weheartit));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yelp))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_yelp));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_sound_cloud))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_soundcloud));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_fandango))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_fandango));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_cyworld))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_cyworld));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_digg))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_digg));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_classmates))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_classmates));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_matchandtalk))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_matchandtalk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_meetme))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_meetme));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_last_fm))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_last));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_twoo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_twoo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_box))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_box));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_ok))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_ok_ru));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_wayn))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_wayn));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_slack))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_slack));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_netflix))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_netflix));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_medium))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_medium));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_meetup))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_meetup));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_whatsapp))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_whatsapp));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_weibo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_weibo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_kakao))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_kakao));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_Line))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_line));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook_messenger))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_fb_mess));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_tinder))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_tinder));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_qq))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_imqq));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_paltalk))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_paltak));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_beetalk))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_beetalk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_zalo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_zalo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_google_duo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_dougoogle));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mocha))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_mocha));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_jaumo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_jaumo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_skout))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_skout));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_shaadi))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_shaadi));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_hike))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_hike));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_lovoo))) {
                        new FinestWebView.Builder(context).show(context.getString(R.string.site_lovoo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_look_android))) {
                        // This last named branch opens no site. It passes a fixed package id to
                        // openStore, which tries the store app and falls back to the store's web
                        // page.
                        openStore(context, "com.protect.applock");
                    }
                } else {
                    openStore(context, itemNoInstall.getLink());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the current size of the shared list, so a null list passed to the constructor
        // makes this call throw.
        return sites.size();
    }

    /**
     * Static, so it can be called without an adapter instance. It needs a Context that can start
     * activities. appPackageName is appended without any encoding, so it must already be a plain
     * package id.
     */
    public static void openStore(Context context, String appPackageName) {
        try {
            // An ACTION_VIEW intent with a market-scheme URI goes to whichever installed app
            // handles that scheme. When none does, startActivity throws ActivityNotFoundException
            // and control moves to the catch block.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app available: show the store page in the web view instead
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }

}
