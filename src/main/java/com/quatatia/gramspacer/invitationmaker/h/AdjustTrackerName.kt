/*
 * Holds one tracker name as an immutable value object.
 */
package com.quatatia.gramspacer.invitationmaker.h

data class AdjustTrackerName(
        val trackerName: String
)
