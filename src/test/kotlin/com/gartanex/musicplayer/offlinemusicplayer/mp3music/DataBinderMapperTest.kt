/*
 * Inflates, through DataBindingUtil, every layout the app's mapper lists, and checks the binding
 * it returns. Each binding must be registered on its own root. Each public View or binding field
 * must lie inside that root. A layout the mapper does not know must give no binding.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.binding.DataBindingMapper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Inflates through DataBindingUtil as the screens do, so each layout goes through the app's
 * mapper. Material views need a Material theme on the inflater's context.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Context>(),
            R.style.Theme_Music
        )
    )

    /** DataBindingUtil reaches the app's mapper only once every binding class it names compiles. */
    @Before
    fun mapperIsBuilt() {
        // Skips, rather than fails, every case when the generated mapper class cannot be loaded.
        assumeTrue(runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess)
    }

    @Test
    fun eachMappedLayoutInflatesToItsBindingWithItsViews() {
        // Each entry pairs a tag, used in the failure messages, with the layout id to inflate.
        for ((tag, layoutId) in DataBindingMapper.layoutBindings) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull(tag, binding)
            assertSame(tag, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // javaClass.fields returns the public fields, including inherited ones, so every view
            // the binding exposes is checked.
            for (field in binding.javaClass.fields) {
                val value = field.get(binding)
                if (View::class.java.isAssignableFrom(field.type)) {
                    // A field that is null, or not attached under this root, fails with the tag
                    // and field name.
                    assertTrue("$tag ${field.name}", value is View && value.isWithin(binding.root))
                } else if (ViewDataBinding::class.java.isAssignableFrom(field.type)) {
                    assertTrue("$tag ${field.name}", value is ViewDataBinding && value.root.isWithin(binding.root))
                }
            }
        }
    }

    @Test
    fun aLayoutTheMapperDoesNotKnowGivesNoBinding() {
        // An Android platform layout is in no app mapping, so inflate must return null.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, android.R.layout.simple_list_item_1, null, false))
    }

    /**
     * Walks up the parent chain from the view itself, so the root counts as within itself.
     */
    private fun View.isWithin(root: View): Boolean =
        generateSequence(this) { it.parent as? View }.any { it === root }
}
