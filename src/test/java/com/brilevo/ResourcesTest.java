/*
 * Checks the generated resource table and the packaged resources against each other. The tests
 * walk R's nested classes by reflection, read back fixed values, and open every image and raw
 * file. A resource added or renamed without matching entries makes one of these loops fail.
 */
package com.brilevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    // Each nested class of R is one resource type, so its simple name doubles as the type name.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so a null receiver reads them.
        int id = field.getInt(null);
        String name = res.getResourceEntryName(id);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dotted resource names such as style names become underscored field names in R, so the
        // comparison undoes that mapping.
        assertEquals(field.getName(), name.replace('.', '_'));
        // The lookup by name must resolve back to the same id, ruling out two fields sharing one
        // resource.
        assertEquals(id, res.getIdentifier(name, type.getSimpleName(), context.getPackageName()));
      }
    }
  }

  @Test
  public void valuesReadBackAsSet() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    // Colours come back as packed ARGB ints, so each literal includes its alpha byte.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(0xff1a2b4c, res.getColor(R.color.notification_icon_color, null));
    assertEquals(0xfff2f2f2, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void everyImageLoadsAndEveryRawFileOpens() throws Exception {
    // Both drawable and mipmap images go through getDrawable, and the field name labels any
    // failure.
    for (Class<?> images : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : images.getDeclaredFields()) {
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getDeclaredFields()) {
      // The try-with-resources closes each stream, so opening every raw file leaks no handles.
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        assertNotNull(field.getName(), in);
      }
    }
  }
}
