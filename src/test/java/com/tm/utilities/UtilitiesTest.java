/*
 * Checks three things through an empty subclass of SettingsMap and through ApnInfo. SettingsMap
 * gives back a stored value only when it has the type asked for, and the default otherwise. Its
 * clone does not share entries with the original. ApnInfo has a fixed text form and compares equal
 * field by field.
 */
package com.tm.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class UtilitiesTest {

    static class Values extends SettingsMap {
    }

    @Test
    public void settingsMapGivesTypedValuesOrTheDefault() throws Exception {
        Values values = new Values();
        values.put("int", 5);
        values.put("long", 6L);
        values.put("double", 2.5);
        values.put("text", "abc");
        values.put("flag", true);
        values.put("list", Arrays.asList(1, 2));
        values.put("array", new String[] {"x"});
        values.put("null", null);

        assertEquals(5, values.getInt("int", -1));
        assertEquals(6L, values.getLong("long", -1));
        assertEquals(2.5, values.getDouble("double", -1), 0);
        assertEquals("abc", values.getString("text", "def"));
        assertTrue(values.getBoolean("flag", false));
        assertEquals(Arrays.asList(1, 2), values.getIntegerList("list", null));
        assertArrayEquals(new String[] {"x"}, values.getStringArray("array", null));

        // missing, null and another type all give the default
        assertEquals(-1, values.getInt("missing", -1));
        assertEquals("def", values.getString("null", "def"));
        // Numbers are not converted between types. The Long 6L under "long" gives the int default,
        // and the Integer 5 under "int" gives the long and double defaults.
        assertEquals(-1, values.getInt("long", -1));
        assertEquals(-1, values.getLong("int", -1));
        assertEquals(-1, values.getDouble("int", -1), 0);
        List<Integer> none = Collections.emptyList();
        // assertSame shows that the default list object itself is returned.
        assertSame(none, values.getIntegerList("text", none));
    }

    @Test
    public void aCopyHasItsOwnMap() throws Exception {
        Values values = new Values();
        values.put("int", 5);
        // Putting 7 into the clone must leave the original still reading 5.
        SettingsMap copy = (SettingsMap) values.clone();
        copy.put("int", 7);
        assertEquals(5, values.getInt("int", -1));
        assertEquals(7, copy.getInt("int", -1));
    }

    @Test
    public void apnTextEscapesBracesAndEqualityUsesAllFieldsNullNamesIncluded() {
        ApnInfo apn = new ApnInfo();
        apn.setName("internet{1}");
        apn.setProxy("10.0.0.1");
        apn.setType(3);
        StringBuilder text = new StringBuilder();
        apn.appendTo(text, 1);
        new ApnInfo().appendTo(text, 2);
        // Braces in the name are written as parentheses, which keeps braces for the APN{...} group
        // itself. A fresh ApnInfo prints an empty name and proxy.
        assertEquals("APN1{internet(1)|10.0.0.1|3}APN2{||2}", text.toString());

        ApnInfo same = new ApnInfo();
        same.setName("internet{1}");
        same.setProxy("10.0.0.1");
        same.setType(3);
        assertEquals(apn, same);
        assertEquals(apn.hashCode(), same.hashCode());
        // Changing only the type is enough to make the two unequal.
        same.setType(2);
        assertNotEquals(apn, same);

        ApnInfo unnamed = new ApnInfo();
        unnamed.setName(null);
        ApnInfo alsoUnnamed = new ApnInfo();
        alsoUnnamed.setName(null);
        assertEquals(unnamed, alsoUnnamed);
        assertEquals(unnamed.hashCode(), alsoUnnamed.hashCode());
        // A fresh ApnInfo differs from one whose name was set to null, so its default name is not
        // null.
        assertNotEquals(unnamed, new ApnInfo());
    }
}
