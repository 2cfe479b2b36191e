/*
 * Runs under Robolectric to check that the app's generated resource ids resolve to their names,
 * that the application info carries the expected label, icon, banner and network security config,
 * and that several resources load by id. Each test reads from one shared application and its
 * Resources.
 */
package com.telvorix.blockbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.AdaptiveIconDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources resources = app.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Each nested class of R is one resource type, and each of its fields is a static int id,
        // so getInt(null) reads it.
        for (Class<?> type : R.class.getClasses()) {
            for (var field : type.getFields()) {
                // The expected name has the form package:type/entry, for example the package
                // followed by ":string/app_name".
                assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void appShowsItsIdentity() {
        var info = app.getApplicationInfo();
        assertEquals("Blockbuster", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.drawable.banner, info.banner);
        assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
        assertTrue(info.loadIcon(app.getPackageManager()) instanceof AdaptiveIconDrawable);
    }

    @Test
    public void resourcesLoadById() throws Exception {
        assertEquals("Blockbuster", resources.getString(R.string.app_name));
        assertEquals(0xFFFFFFFF, resources.getColor(R.color.ic_launcher_background, null));
        assertEquals(1, resources.getDrawable(R.drawable.banner, null).getIntrinsicWidth());
        // read() returns -1 at end of stream, so this passes only if the raw file has at least one
        // byte.
        assertTrue(resources.openRawResource(R.raw.corona_map_view2).read() >= 0);
        assertEquals("paths", rootOf(R.xml.file_paths));
        assertEquals("network-security-config", rootOf(R.xml.network_security_config));
    }

    private String rootOf(int id) throws Exception {
        XmlResourceParser parser = resources.getXml(id);
        // Skips the prolog and any leading events, so the name returned is the document's root
        // element.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        return parser.getName();
    }
}
