/*
 * Holds eight-entry purchase tables matched by index, a fixed base value, and dp-to-pixel
 * conversions that read screen density from the application instance.
 */
package com.quatatia.gramspacer.invitationmaker.settings

import com.quatatia.gramspacer.invitationmaker.MyApplication


/**
 * Entry i here goes with quantities[i], quantityLabels[i] and prices[i], so all four lists must
 * keep the same order and length.
 */
val packageNames = listOf(
    "com.quatatia.gramspacer.invitationmaker.packone",
    "com.quatatia.gramspacer.invitationmaker.packtwo",
    "com.quatatia.gramspacer.invitationmaker.packthree",
    "com.quatatia.gramspacer.invitationmaker.packfour",
    "com.quatatia.gramspacer.invitationmaker.packfive",
    "com.quatatia.gramspacer.invitationmaker.packsix",
    "com.quatatia.gramspacer.invitationmaker.packseven",
    "com.quatatia.gramspacer.invitationmaker.packeight"
)

val quantities = listOf(200, 400, 800, 1200, 2500, 3300, 4500, 6000)
val quantityLabels = listOf("X 200", "X 400", "X 800", "X 1200","X 2500", "X 3300", "X 4500", "X 6000")
val prices = listOf("$1.99", "$3.99", "$5.99", "$7.99","$12.99", "$14.99", "$19.99", "$29.99")


val baseValue: Int
    get() = 50

// Adds 0.5 so that a later truncation rounds to the nearest pixel
fun dpToPixels(dp: Int): Float {
    val resources =  MyApplication.instance.resources
    return (dp * resources.displayMetrics.density + 0.5f)
}

fun dpToPixelsInt(dp: Float): Int {
    val resources =  MyApplication.instance.resources
    // toInt truncates, so the added 0.5 rounds; with density 2.75, 10 dp gives 27.5 + 0.5 = 28.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}
