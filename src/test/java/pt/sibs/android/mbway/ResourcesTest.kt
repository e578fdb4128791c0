/*
 * Robolectric checks that the app's resources agree with the code that names them. The first test
 * scans the classpath directories of two databinding packages for top-level binding classes. It
 * inflates each one reflectively under the app theme and records any exception or null view field.
 * The second test walks the nested classes of several R classes and resolves each static int field
 * back to a type/name string. Both tests gather every mismatch in a list and assert once at the
 * end, so one run reports all failures.
 */
package pt.sibs.android.mbway

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /**
     * A new themed wrapper is built on each access, so layouts that read theme attributes resolve
     * against AppTheme.
     */
    private val ctx: Context get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** every binding class of the build inflates its layout through its own inflate() and finds all its views */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ctx)
        // Class files are listed from directories, skipping nested classes (names with '$');
        // distinct drops a class found under more than one classpath root.
        val classes = listOf("pt.sibs.android.mbway.databinding", "pt.sibs.xplatform.databinding").flatMap { pkg ->
            javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().flatMap { url ->
                File(url.toURI()).list()!!.filter { it.endsWith("Binding.class") && '$' !in it }
                    .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            }
        }.distinct()
        val bad = mutableListOf<String>()
        for (c in classes) {
            try {
                // The one-argument inflate is used when present; otherwise the two-argument form
                // gets a FrameLayout parent.
                val binding = c.methods.find { it.name == "inflate" && it.parameterTypes.size == 1 }?.invoke(null, inflater)
                    ?: c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(ctx))
                // Public non-static fields hold the bound views, so a null one means that view was
                // not found.
                c.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }.forEach { bad += "${c.simpleName}.${it.name}: null" }
            } catch (e: Throwable) {
                // Reflection wraps errors thrown inside inflate, so the wrapped cause is reported
                // instead.
                bad += "${c.simpleName}: ${(e as? InvocationTargetException)?.targetException ?: e}"
            }
        }
        println("bindings inflated: ${classes.size}, failed: ${bad.size}")
        // An empty scan also fails, so finding no bindings cannot pass.
        assertTrue(bad.joinToString("\n"), classes.isNotEmpty() && bad.isEmpty())
    }

    /** every int field of the hand-written R classes names the resource of its id (styleable indexes: their attr) */
    @Test
    fun everyRFieldNamesItsResource() {
        val res = ctx.resources
        val bad = mutableListOf<String>()
        for (r in listOf("pt.sibs.android.mbway.R", "pt.sibs.xplatform.R", "com.elreno.biometrics.sdk.R",
                "id.telvatra.sdk.R", "com.huawei.hms.baselegacyapi.R", "com.huawei.agconnect.remoteconfig.R")) {
            for (c in Class.forName(r).declaredClasses) {
                val fields = c.declaredFields.filter { Modifier.isStatic(it.modifiers) }
                val arrays = fields.filter { it.type == IntArray::class.java }.associate { it.name to it.get(null) as IntArray }
                for (f in fields.filter { it.type == Int::class.javaPrimitiveType }) {
                    // Framework resources get an "android_" prefix and dots become underscores, as
                    // in R field names; an id that does not resolve yields "missing".
                    val name = fun(id: Int) = try {
                        (if (res.getResourcePackageName(id) == "android") "android_" else "") +
                            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_')
                    } catch (e: Exception) { "missing" }
                    if (c.simpleName == "styleable") {
                        // The longest matching array name wins: with arrays Foo and Foo_Bar, field
                        // Foo_Bar_baz picks Foo_Bar and attr baz.
                        val arr = arrays.keys.filter { f.name.startsWith(it + "_") }.maxByOrNull { it.length }!!
                        val attr = f.name.substring(arr.length + 1)
                        val got = name(arrays[arr]!![f.getInt(null)])
                        // A framework attr field such as X_android_textColor must resolve to
                        // android_attr/textColor.
                        if (got != "attr/$attr" && got != "android_attr/" + attr.removePrefix("android_")) bad += "$r.styleable.${f.name}: $got"
                    } else {
                        val got = name(f.getInt(null))
                        // Fields of ViewIds are view ids, so their expected type is "id".
                        if (got != (if (c.simpleName == "ViewIds") "id" else c.simpleName) + "/" + f.name) bad += "$r.${c.simpleName}.${f.name}: $got"
                    }
                }
            }
        }
        // Only the first 20 mismatches go into the message, but the count covers all of them.
        assertEquals(bad.take(20).joinToString("\n"), 0, bad.size)
    }
}
