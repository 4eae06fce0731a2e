/*
 * Serves fixed catalogs: sticker drawable groups, their thumbnails and titles, color resource ids,
 * font file names and shop templates. The sticker groups, thumbnails and titles are parallel lists
 * matched by position, so a group's index in stickerGroups is also its index in the home items.
 * Sticker lists read one boolean per sticker from the "charge" shared preferences, keyed by group
 * index followed by position, and nothing here writes those keys. Every getter builds a new list
 * on each call, so callers can mutate what they get without affecting later calls.
 */
package com.quatatia.gramspacer.invitationmaker.h

import android.content.Context
import android.content.SharedPreferences

import com.quatatia.gramspacer.invitationmaker.MyApplication
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.settings.packageNames
import com.quatatia.gramspacer.invitationmaker.settings.prices
import com.quatatia.gramspacer.invitationmaker.settings.quantityLabels

object StickerRepository {

    /**
     * Opening the preferences is deferred until the first sticker lookup, so the object can be
     * initialized without touching MyApplication.instance; after that the same SharedPreferences
     * is reused.
     */
    private val preferencesLazy = lazy {
        MyApplication.instance.getSharedPreferences("charge", Context.MODE_PRIVATE)
    }
    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * The position of each id in a group is part of its preference key, so inserting or reordering
     * ids changes which stored flag a sticker reads.
     */
    private val birthday1Ids = arrayListOf(
        R.drawable.birthday_1_1, R.drawable.birthday_1_2,
        R.drawable.birthday_1_3, R.drawable.birthday_1_4,
        R.drawable.birthday_1_5, R.drawable.birthday_1_6,
        R.drawable.birthday_1_7, R.drawable.birthday_1_8,
        R.drawable.birthday_1_9, R.drawable.birthday_1_10,
        R.drawable.birthday_1_11, R.drawable.birthday_1_12
    )
    private val birthday2Ids = arrayListOf(
        R.drawable.birthday_2_1, R.drawable.birthday_2_2,
        R.drawable.birthday_2_3, R.drawable.birthday_2_4,
        R.drawable.birthday_2_5, R.drawable.birthday_2_6,
        R.drawable.birthday_2_7, R.drawable.birthday_2_8,
        R.drawable.birthday_2_9, R.drawable.birthday_2_10,
        R.drawable.birthday_2_11, R.drawable.birthday_2_12
    )
    private val birthday3Ids = arrayListOf(
        R.drawable.birthday_3_1, R.drawable.birthday_3_2,
        R.drawable.birthday_3_3, R.drawable.birthday_3_4,
        R.drawable.birthday_3_5, R.drawable.birthday_3_6,
        R.drawable.birthday_3_7, R.drawable.birthday_3_8,
        R.drawable.birthday_3_9, R.drawable.birthday_3_10,
        R.drawable.birthday_3_11, R.drawable.birthday_3_12
    )
    private val birthday4Ids = arrayListOf(
        R.drawable.birthday_4_1, R.drawable.birthday_4_2,
        R.drawable.birthday_4_3, R.drawable.birthday_4_4,
        R.drawable.birthday_4_5, R.drawable.birthday_4_6,
        R.drawable.birthday_4_7, R.drawable.birthday_4_8,
        R.drawable.birthday_4_9, R.drawable.birthday_4_10,
        R.drawable.birthday_4_11, R.drawable.birthday_4_12
    )
    private val like1Ids = arrayListOf(
        R.drawable.like_1_1, R.drawable.like_1_2,
        R.drawable.like_1_3, R.drawable.like_1_4,
        R.drawable.like_1_5, R.drawable.like_1_6,
        R.drawable.like_1_7, R.drawable.like_1_8,
        R.drawable.like_1_9, R.drawable.like_1_10,
        R.drawable.like_1_11, R.drawable.like_1_12,
        R.drawable.like_1_13
    )
    private val like2Ids = arrayListOf(
        R.drawable.like_2_1, R.drawable.like_2_2,
        R.drawable.like_2_3, R.drawable.like_2_4,
        R.drawable.like_2_5, R.drawable.like_2_6,
        R.drawable.like_2_7, R.drawable.like_2_8,
        R.drawable.like_2_9, R.drawable.like_2_10,
        R.drawable.like_2_11, R.drawable.like_2_12
    )
    private val sale1Ids = arrayListOf(
        R.drawable.sale_1_1, R.drawable.sale_1_2,
        R.drawable.sale_1_3, R.drawable.sale_1_4,
        R.drawable.sale_1_5, R.drawable.sale_1_6,
        R.drawable.sale_1_7, R.drawable.sale_1_8,
        R.drawable.sale_1_9, R.drawable.sale_1_10,
        R.drawable.sale_1_11, R.drawable.sale_1_12,
        R.drawable.sale_1_13, R.drawable.sale_1_14
    )
    private val sale2Ids = arrayListOf(
        R.drawable.sale_2_1, R.drawable.sale_2_2,
        R.drawable.sale_2_3, R.drawable.sale_2_4,
        R.drawable.sale_2_5, R.drawable.sale_2_6,
        R.drawable.sale_2_7, R.drawable.sale_2_8,
        R.drawable.sale_2_9, R.drawable.sale_2_10,
        R.drawable.sale_2_11, R.drawable.sale_2_12,
        R.drawable.sale_2_13, R.drawable.sale_2_14
    )
    private val sale3Ids = arrayListOf(
        R.drawable.sale_3_1, R.drawable.sale_3_2,
        R.drawable.sale_3_3, R.drawable.sale_3_4,
        R.drawable.sale_3_5, R.drawable.sale_3_6,
        R.drawable.sale_3_7, R.drawable.sale_3_8,
        R.drawable.sale_3_9, R.drawable.sale_3_10,
        R.drawable.sale_3_11, R.drawable.sale_3_12,
        R.drawable.sale_3_13, R.drawable.sale_3_14
    )
    private val wedding1Ids = arrayListOf(
        R.drawable.wedding_1_1, R.drawable.wedding_1_2,
        R.drawable.wedding_1_3, R.drawable.wedding_1_4,
        R.drawable.wedding_1_5, R.drawable.wedding_1_6,
        R.drawable.wedding_1_7, R.drawable.wedding_1_8,
        R.drawable.wedding_1_9, R.drawable.wedding_1_10,
        R.drawable.wedding_1_11, R.drawable.wedding_1_12,
        R.drawable.wedding_1_13, R.drawable.wedding_1_14
    )
    private val xmas1Ids = arrayListOf(
        R.drawable.xmas_1_1, R.drawable.xmas_1_2,
        R.drawable.xmas_1_3, R.drawable.xmas_1_4,
        R.drawable.xmas_1_5, R.drawable.xmas_1_6,
        R.drawable.xmas_1_7, R.drawable.xmas_1_8,
        R.drawable.xmas_1_9, R.drawable.xmas_1_10,
        R.drawable.xmas_1_11, R.drawable.xmas_1_12
    )
    private val xmas2Ids = arrayListOf(
        R.drawable.xmas_2_1, R.drawable.xmas_2_2,
        R.drawable.xmas_2_3, R.drawable.xmas_2_4,
        R.drawable.xmas_2_5, R.drawable.xmas_2_6,
        R.drawable.xmas_2_7, R.drawable.xmas_2_8,
        R.drawable.xmas_2_9, R.drawable.xmas_2_10,
        R.drawable.xmas_2_11, R.drawable.xmas_2_12,
        R.drawable.xmas_2_13, R.drawable.xmas_2_14
    )
    private val xmas3Ids = arrayListOf(
        R.drawable.xmas_3_1, R.drawable.xmas_3_2,
        R.drawable.xmas_3_3, R.drawable.xmas_3_4,
        R.drawable.xmas_3_5, R.drawable.xmas_3_6,
        R.drawable.xmas_3_7, R.drawable.xmas_3_8,
        R.drawable.xmas_3_9, R.drawable.xmas_3_10,
        R.drawable.xmas_3_11, R.drawable.xmas_3_12,
        R.drawable.xmas_3_13, R.drawable.xmas_3_14
    )

    /**
     * Holds 13 entries, one per sticker group, in the same order as stickerGroups and titles;
     * getHomeItems reads titles by this list's index.
     */
    private val thumbnailIds = arrayListOf(
        R.drawable.birthday_1_img, R.drawable.birthday_2_img,
        R.drawable.birthday_3_img, R.drawable.birthday_4_img,
        R.drawable.like_1_img, R.drawable.like_2_img,
        R.drawable.sale_1_img, R.drawable.sale_2_img,
        R.drawable.sale_3_img, R.drawable.wedding_1_img,
        R.drawable.xmas_1_img, R.drawable.xmas_2_img,
        R.drawable.xmas_3_img
    )

    /**
     * Each title includes literal double-quote characters as part of the text, and the order must
     * match thumbnailIds entry for entry.
     */
    private val titles = arrayListOf(
        "\"Happy BirthDay\"", "\"Happy BirthDay\"", "\"Happy BirthDay\"", "\"Happy BirthDay\"",
        "\"like\"","\"like\"",
        "\"sale\"", "\"sale\"",
        "\"sale\"",
        "\"wedding\"",
        "\"xmas\"",
        "\"xmas\"",
        "\"xmas\""
    )

    /**
     * These are color resource ids, not resolved ARGB values, and they are passed unchanged into
     * ColorBean.color.
     */
    private val colorIds = arrayListOf(
        R.color.white, R.color.black, R.color.blue, R.color.yellow,
        R.color.orange, R.color.pink, R.color.dark_green,
        R.color.red, R.color.purple, R.color.light_green,
        R.color.light_red
    )

    /**
     * Only the file names are stored here; getFonts marks the first one as the initial selection.
     */
    private val fontFiles = arrayListOf(
        "Arial Rounded Bold.ttf",
        "CaveatBrush-Regular.ttf",
        "Granotta Regular.ttf",
        "HACKED.ttf",
        "HelloBeautiful.otf",
        "LeagueSpartan-Bold 2.otf",
        "LondrinaOutline-Regular.ttf",
        "Michelle.ttf",
        "Poppins-Regular.ttf",
        "ShadowsIntoLight.ttf",
        "SixCaps.ttf",
        "Smithen Script.ttf",
        "Tangerine-Bold.ttf",
        "TW-Fancy-Free.otf",
        "WhiskeyBite-Outline.otf",
        "WildWanderlust-Personal.ttf",
        "Workside Slant.ttf",
        "Yellowtail-Regular.ttf",
        "Zeitgeist-RegularDemo.ttf"
    )

    /**
     * This order fixes each group's index, which getHomeItems uses to pair it with a thumbnail and
     * both sticker getters use as the leading part of every preference key.
     */
    private val stickerGroups = arrayListOf(
        birthday1Ids, birthday2Ids, birthday3Ids, birthday4Ids,
        like1Ids, like2Ids,
        sale1Ids, sale2Ids, sale3Ids,
        wedding1Ids,
        xmas1Ids, xmas2Ids, xmas3Ids
    )

    /**
     * Builds one ShopItem per entry in packageNames, taking the label and price at the same index.
     * quantityLabels and prices must be at least as long as packageNames, or the lookup throws
     * IndexOutOfBoundsException.
     */
    fun getTemplates(): ArrayList<ShopItem> {
        val shops = ArrayList<ShopItem>()
        packageNames.forEachIndexed { index, packageName ->
            shops.add(
                ShopItem(
                    quantityLabels[index],
                    prices[index],
                    packageName
                )
            )
        }
        return shops
    }

    /**
     * Only the first color (white) starts selected; every call returns new ColorBean objects, so
     * selection changes made by a caller do not carry over.
     */
    fun getColors(): MutableList<ColorBean> {
        val list = ArrayList<ColorBean>()
        colorIds.forEachIndexed { index, color ->
            list.add(ColorBean(color, index == 0))
        }
        return list
    }

    /**
     * Only the first font file starts selected, matching getColors.
     */
    fun getFonts(): MutableList<FontBean> {
        val list = ArrayList<FontBean>()
        fontFiles.forEachIndexed { index, font ->
            list.add(FontBean(font, index == 0))
        }
        return list
    }

    /**
     * groupIndex must be 0 to 12, or stickerGroups throws IndexOutOfBoundsException. The result
     * has one StickerItem per id in that group, in list order.
     */
    fun getStickersForGroup(groupIndex: Int): MutableList<StickerItem> {
        return ArrayList<StickerItem>().apply {
            val group = stickerGroups[groupIndex]
            group.forEachIndexed { i, stickerId ->
                val key = "$groupIndex$i"
                // When no value is stored, positions 0 and 1 default to false and positions 2
                // onward default to true, so with empty preferences only the first two stickers of
                // each group read false.
                val purchased = preferences.getBoolean(key, i > 1)
                add(StickerItem(stickerId, purchased, false, key))
            }
        }
    }

    /**
     * The title is looked up at the same index as the thumbnail, so the two lists must stay the
     * same length; the template string yields the title unchanged.
     */
    fun getHomeItems(): List<HomeBean> {
        val list = ArrayList<HomeBean>()
        thumbnailIds.forEachIndexed { i, resId ->
            list.add(HomeBean(resId, "${titles[i]}"))
        }
        return list
    }

    /**
     * Flattens every group in stickerGroups order, 169 stickers in total. It uses the same keys
     * and defaults as getStickersForGroup, so a group's slice here matches that method's result
     * for the same preferences.
     */
    fun getAllStickers(): MutableList<StickerItem> {
        val list = ArrayList<StickerItem>()
        stickerGroups.forEachIndexed { groupIndex, group ->
            group.forEachIndexed { i, stickerId ->
                val key = "$groupIndex$i"
                val purchased = preferences.getBoolean(key, i > 1)
                list.add(StickerItem(stickerId, purchased, false, key))
            }
        }
        return list
    }
}
