/*
 * Checks two things. First, a Describer obtained through a ComponentRuntime built from
 * DiagnosticsRegistrar and the app Context describes the package and then the TagRegistry tags.
 * Second, SummaryReporter writes entries as name/version joined by single spaces.
 */
package app.diagnostics

import android.content.Context
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {

    @After
    fun clearRegistry() {
        // TagRegistry.instance is static and is set by the time the Describer exists, so tags
        // added in one test would otherwise remain in the next.
        TagRegistry.instance = null
    }

    @Test
    fun runtimeDescribesTheContextThenTheRegistryTags() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Runnable::run as the executor runs component work on the test thread. The Context is
        // passed as a component so the registrar can depend on it.
        val runtime = ComponentRuntime(Runnable::run, listOf(DiagnosticsRegistrar()), Component.of(context, Context::class.java))
        val describer = runtime.get(Describer::class.java)
        assertEquals("android-package/com.ixvinix.refreshmediastore", describer.describe())
        // The describer rereads the registry on each call, so a tag added after it was made
        // appears in the next result.
        TagRegistry.instance!!.tags.add(AutoValue_TagEntry("kotlin", "2.2"))
        assertEquals("android-package/com.ixvinix.refreshmediastore kotlin/2.2", describer.describe())
    }

    @Test
    fun summaryJoinsEntriesWithSpaces() {
        // An empty set gives an empty string, with no stray space.
        assertEquals("", SummaryReporter.formatTags(emptySet()))
        // linkedSetOf keeps insertion order, so the expected text is fixed as a/1 then b/2.
        val entries = linkedSetOf<TagEntry>(AutoValue_TagEntry("a", "1"), AutoValue_TagEntry("b", "2"))
        assertEquals("a/1 b/2", SummaryReporter.formatTags(entries))
        assertEquals("a/1 b/2", SummaryReporter(entries, TagRegistry()).describe())
    }
}
