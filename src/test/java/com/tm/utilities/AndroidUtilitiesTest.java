/*
 * Checks StoredMessage's encoded form. It also checks that an extra stored through IntentUtils
 * survives writing the Intent to a Parcel and reading it back.
 */
package com.tm.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilitiesTest {

    @Test
    public void storedMessageEncodesItsContentInBase64AfterTheRawTag() {
        StoredMessage message = new StoredMessage();
        message.tag = "log";
        message.content = "a}b{";
        assertEquals("log{YX1iew==}", message.toEncodedString());
        assertEquals(7, message.size());
    }

    @Test
    public void aParcelableExtraIsPutAndReadBackThroughAParcel() {
        Intent intent = IntentUtils.putParcelableExtra(new Intent(), "point", new Point(3, 4));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the Parcel positioned at its end, so it is rewound before
        // createFromParcel reads it.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unparceled only when first read, and this sets the class loader used to
        // rebuild the Point at that time.
        received.setExtrasClassLoader(Point.class.getClassLoader());

        assertEquals(new Point(3, 4), IntentUtils.<Point>getParcelableExtra(received, "point"));
        assertNull(IntentUtils.getParcelableExtra(received, "missing"));
        // A Bundle is itself Parcelable, yet the test expects null for it under this key.
        assertNull(IntentUtils.getParcelableExtra(new Intent().putExtra("point", new Bundle()), "point"));
    }
}
