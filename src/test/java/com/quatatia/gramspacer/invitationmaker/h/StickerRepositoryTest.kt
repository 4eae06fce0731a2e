/*
 * Checks StickerRepository's groups, pro flags and home items against its SharedPreferences. The
 * test reaches them by reflection through the static preferencesLazy field and wipes them before
 * and after each case.
 */
package com.quatatia.gramspacer.invitationmaker.h

import android.content.SharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerRepositoryTest {
    /**
     * The field is read with a null receiver, so it must be static; .value forces the lazy to
     * create the preferences.
     */
    @Suppress("UNCHECKED_CAST")
    private val prefs = (StickerRepository::class.java.getDeclaredField("preferencesLazy")
        .apply { isAccessible = true }.get(null) as Lazy<SharedPreferences>).value

    @Before
    @After
    fun clear() {
        prefs.edit().clear().commit()
    }

    @Test
    fun firstTwoFreeLaterLockedAndStoredFalseUnlocks() {
        // Group 6 holds 14 stickers keyed "6" plus their index. Indices 0 and 1 are free and the
        // rest pro, until a stored false under a key unlocks it, as "65" does for index 5 in both
        // the group list and the full list.
        val group = StickerRepository.getStickersForGroup(6)
        assertEquals(14, group.size)
        assertEquals(List(14) { "6$it" }, group.map { it.prefKey })
        assertEquals(List(14) { it > 1 }, group.map { it.isPro })
        prefs.edit().putBoolean("65", false).commit()
        assertFalse(StickerRepository.getStickersForGroup(6)[5].isPro)
        assertFalse(StickerRepository.getAllStickers().single { it.prefKey == "65" }.isPro)
    }

    @Test
    fun allStickersAndHomeItemsFollowGroupOrder() {
        // getAllStickers is groups 0 to 12 in order. Home has one item per group, whose image name
        // is the group's first sticker name with its last underscore part replaced by "_img".
        // Titles, quotes included, take five distinct values.
        assertEquals((0..12).flatMap { StickerRepository.getStickersForGroup(it) }, StickerRepository.getAllStickers())
        val res = RuntimeEnvironment.getApplication().resources
        val home = StickerRepository.getHomeItems()
        assertEquals(13, home.size)
        home.forEachIndexed { n, item ->
            val first = StickerRepository.getStickersForGroup(n)[0].image
            assertEquals(res.getResourceEntryName(first).substringBeforeLast('_') + "_img", res.getResourceEntryName(item.src))
        }
        assertEquals(listOf("\"Happy BirthDay\"", "\"like\"", "\"sale\"", "\"wedding\"", "\"xmas\""),
            home.map { it.title }.distinct())
    }
}
