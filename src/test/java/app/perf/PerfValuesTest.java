/*
 * Checks small value types of the perf package by what they return. The types covered are byte
 * unit conversion, a per-second rate, a null-aware optional, a parcelable microsecond timestamp
 * with its factory, and a URL wrapper's text form. Each test builds the values directly and
 * asserts on their output. Only the timestamp test uses Android, writing to and reading from a
 * Parcel, which is why the class runs under Robolectric.
 */
package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PerfValuesTest {
    @Test
    public void byteUnitAndRateConvert() {
        // The expected values fit a conversion into kilobytes that truncates: 3 MB is 3 × 1024 =
        // 3072, and 2047 B is 2047 / 1024 = 1.99, cut down to 1.
        assertEquals(3072, ByteUnit.MEGABYTES.convert(3));
        assertEquals(1, ByteUnit.BYTES.convert(2047));
        // perSecond divides the count by the duration in seconds: 500 / 0.25 s = 2000, 3 / 1 s =
        // 3, and 240 / 120 s = 2; the zero delta demands exact results.
        assertEquals(2000.0, new RateCalculator(500, 250, TimeUnit.MILLISECONDS).perSecond(), 0);
        assertEquals(3.0, new RateCalculator(3, 1000000, TimeUnit.MICROSECONDS).perSecond(), 0);
        assertEquals(2.0, new RateCalculator(240, 2, TimeUnit.MINUTES).perSecond(), 0);
    }

    @Test
    public void optionalHoldsOnlyPresentValues() {
        assertEquals("x", Optional.ofNullable("x").get());
        assertTrue(Optional.of("x").isPresent());
        // ofNullable turns null into an empty instance whose get throws NoSuchElementException,
        // while of rejects null outright with NullPointerException.
        Optional<String> empty = Optional.ofNullable(null);
        assertFalse(empty.isPresent());
        assertThrows(NoSuchElementException.class, empty::get);
        assertThrows(NullPointerException.class, () -> Optional.of(null));
    }

    @Test
    public void timestampSurvivesParcelAndMeasuresDifferences() {
        Timestamp start = new Timestamp(1000);
        Parcel parcel = Parcel.obtain();
        start.writeToParcel(parcel, 0);
        // The read position must be rewound to 0 after writing, or createFromParcel would start
        // reading past the written data.
        parcel.setDataPosition(0);
        Timestamp copy = Timestamp.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1000, copy.getStartMicros());
        // differenceMicros is the other stamp minus this one: 3000 − 1000 = 2000.
        assertEquals(2000, copy.differenceMicros(new Timestamp(3000)));

        TimestampFactory factory = new TimestampFactory();
        // Wall-clock time is read before either timestamp exists, so the factory's microsecond
        // clock must not be behind it.
        long nowMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        Timestamp first = factory.createTimestamp();
        Timestamp second = factory.createTimestamp();
        assertNotSame(first, second);
        assertTrue(first.getStartMicros() >= nowMicros);
        // The second stamp is created later, so the difference must not be negative.
        assertTrue(first.differenceMicros(second) >= 0);
    }

    @Test
    public void urlConnectorShowsFullUrl() throws Exception {
        String url = "http://127.0.0.1:8080/path?q=1";
        // toString gives back the whole URL unchanged: scheme, host, port, path and query.
        assertEquals(url, new UrlConnector(new URL(url)).toString());
    }
}
