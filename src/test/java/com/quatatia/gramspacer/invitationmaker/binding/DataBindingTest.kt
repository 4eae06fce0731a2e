/*
 * Checks DataBinderMapperImpl: getDataBinder returns a binding only when the requested layout
 * matches the inflated root's tag, and getLayoutId maps a tag string to its layout id.
 */
package com.quatatia.gramspacer.invitationmaker.binding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBinderMapperImpl
import com.quatatia.gramspacer.invitationmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test
    fun mapperBindsByRootTagAndRejectsOthers() {
        val context = RuntimeEnvironment.getApplication()
        val mapper = DataBinderMapperImpl()
        val item = { LayoutInflater.from(context).inflate(R.layout.item_main, null) }
        // item_main bound as item_main yields MainBindingImpl. Asked for as activity_main it
        // throws IllegalArgumentException, and a plain View with no tag throws. banner_view has no
        // binding, so it gives null, and its tag maps to 0.
        assertTrue(mapper.getDataBinder(null, item(), R.layout.item_main) is MainBindingImpl)
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, item(), R.layout.activity_main) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.item_main) }
        assertNull(mapper.getDataBinder(null, item(), R.layout.banner_view))
        assertEquals(R.layout.pop_pay, mapper.getLayoutId("layout/pop_pay_0"))
        assertEquals(0, mapper.getLayoutId("layout/banner_view_0"))
    }
}
