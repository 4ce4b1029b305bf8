/*
 * Builds and holds one shared, fixed list of EntityItemNoInstall entries, each pairing a localized
 * site label with a mipmap icon resource id and the value 0. getInstance creates the single
 * ListSite lazily on its first call. The constructor creates the empty list and fills it at once
 * through AddDataToList, so the list is complete before any caller can see the object. Labels are
 * resolved from string resources once, with the Context given on that first call, and stay as
 * plain Strings afterwards. Callers read and may change entityItemNoInstalls directly, and every
 * change is seen by every other holder of the shared instance.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;

import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;

import java.util.ArrayList;

public class ListSite {
    /**
     * Public and mutable, with no accessor or copy, so an add, remove or sort done by one caller
     * changes the list for every caller of getInstance. Positions follow the order of the add
     * calls in AddDataToList, starting at index 0.
     */
    public ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    /**
     * Kept only so AddDataToList can resolve string resources; nothing else in the class reads it
     * after construction.
     */
    private Context context;
    /**
     * Holds the lazily created shared object. It stays null until the first getInstance call and
     * is never reset, so once built it lives as long as the class stays loaded.
     */
    private static ListSite instance = null;

    /**
     * The list must exist before AddDataToList runs, since that method only appends. Because this
     * constructor is public, calling it directly gives a separate object with its own freshly
     * filled list, not the one getInstance shares.
     */
    public ListSite(Context context) {
        this.context = context;
        entityItemNoInstalls = new ArrayList<>();
        AddDataToList();
    }

    /**
     * Only the first call uses its context, to build the instance and resolve all labels. Later
     * calls return that same object and ignore the argument. For example, a call made after a
     * locale change still gets labels in the language of the first call.
     */
    public static ListSite getInstance(Context context) {
        if (instance == null) {
            instance = new ListSite(context);
        }
        return instance;
    }

    /**
     * Appends one entry per line in a fixed order and never clears the list, so running it twice
     * would double every entry. It is private and called only from the constructor, so each
     * instance is filled exactly once. To add a site, add its string and mipmap resources and one
     * line here; its place in this sequence becomes its index in the list.
     */
    private void AddDataToList() {
        // Index 0 of the list: the label from R.string.app_name_facebook with the icon
        // R.mipmap.fp_facebook. Every entry passes 0 as its third argument.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook), R.mipmap.fp_facebook, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twitter), R.mipmap.fp_twitter, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_instagram), R.mipmap.fp_instagram, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_snapchat), R.mipmap.fp_snapchat, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_dailymotion), R.mipmap.fp_dailymotion, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vk), R.mipmap.fp_vk, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_pinterest), R.mipmap.fp_pinterest, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_outlook), R.mipmap.fp_outlook, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_gmail), R.mipmap.fp_google_mail, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_quora), R.mipmap.fp_quora, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yahoo_messenger), R.mipmap.fp_yahoo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook_messenger), R.mipmap.ic_facebook_mes, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_aol), R.mipmap.fp_aol, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yandex_mail), R.mipmap.fp_yandex, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vine), R.mipmap.fp_vine, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_badoo), R.mipmap.fp_badoo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flickr), R.mipmap.fp_flickr, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_9gag), R.mipmap.fp_9gag, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_tinder), R.mipmap.tinder, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_qq), R.mipmap.qq, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_paltalk), R.mipmap.pal, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_beetalk), R.mipmap.beetalk, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_zalo), R.mipmap.zalo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_google_duo), R.mipmap.gduo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mocha), R.mipmap.mocha, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_jaumo), R.mipmap.jaumo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_skout), R.mipmap.skout, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_shaadi), R.mipmap.shaadi, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_hike), R.mipmap.hike, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_lovoo), R.mipmap.lovoo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_google_plus), R.mipmap.fp_google_plus, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_zoosk), R.mipmap.fp_zoosk, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vimeo), R.mipmap.fp_vimeo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_linkedin), R.mipmap.fp_linkedin, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flipboard), R.mipmap.fp_flipboard, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_topface), R.mipmap.fp_topface, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_my_space), R.mipmap.fp_myspace, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mocospace), R.mipmap.fp_thumbnail, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_tumblr), R.mipmap.fp_tumblr, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_reddit), R.mipmap.fp_reddit, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mail_ru), R.mipmap.fp_mailru, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_plenty_of_fish), R.mipmap.fp_aaeaaq, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_buzzfeed), R.mipmap.fp_buzzfeed, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weheartit), R.mipmap.fp_weheartit, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yelp), R.mipmap.fp_yelp, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_sound_cloud), R.mipmap.fp_sound_cloud, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_fandango), R.mipmap.fp_fandango, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_cyworld), R.mipmap.fp_cyworld, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_digg), R.mipmap.fp_digg, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_classmates), R.mipmap.fp_classmates_media, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_matchandtalk), R.mipmap.fp_136e5a, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetme), R.mipmap.fp_oyybaf, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_last_fm), R.mipmap.fp_lastfm, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twoo), R.mipmap.fp_pyybafil, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_box), R.mipmap.fp_boxlogo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_ok), R.mipmap.fp_q4ybaf, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_wayn), R.mipmap.fp_33890, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_slack), R.mipmap.fp_slack, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_netflix), R.mipmap.fp_netflix, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_medium), R.mipmap.fp_medium, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetup), R.mipmap.fp_meetup, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_whatsapp), R.mipmap.ic_whatapp, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weibo), R.mipmap.ic_weibo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_kakao), R.mipmap.ic_kakao, 0));
        // Last append, at index 65. The sequence makes 66 add calls, so a freshly built instance
        // reports a size() of 66.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_Line), R.mipmap.ic_line, 0));
    }
}
