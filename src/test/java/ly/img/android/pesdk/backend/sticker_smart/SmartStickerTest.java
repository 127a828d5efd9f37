/*
 * Robolectric tests of the smart stickers: they cover family and id registration, the text and
 * size of the weekday, date, time, clock and weather stickers, and the pixel rules for cut-out
 * text, outlines, boxes and insets. They also cover the weather provider's lifecycle, re-rendering
 * on a provider update, temperature conversion and parcelling of the config. setUp builds a fresh
 * StateHandler before each test, installs TestProvider and resets its static temperature and unit,
 * which several tests change. Stickers are checked two ways: render goes through the registered
 * asset's sticker source, while draw paints a directly built sticker onto a bitmap of its own
 * size, so the two results can be compared pixel for pixel.
 */
package ly.img.android.pesdk.backend.sticker_smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProviderState;
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.smart.SmartSticker;
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker;
import ly.img.android.pesdk.backend.smart.WeatherProvider;
import ly.img.android.pesdk.backend.smart.WeatherProvider.Temperature;
import ly.img.android.pesdk.backend.smart.WeatherProvider.Unit;
import ly.img.android.pesdk.backend.text_design.type.DrawableFont;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * With native graphics mode, Robolectric rasterizes for real, so the pixel assertions read actual
 * drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartStickerTest {

    /**
     * temperature and unit are static, so every provider instance the config builds sees the
     * values a test sets beforehand. The started and stopped flags are per instance and record the
     * lifecycle calls.
     */
    public static class TestProvider extends WeatherProvider {
        static Temperature temperature;
        static Unit unit = Unit.Celsius;
        boolean started, stopped;

        @Override public Temperature provideTemperature() { return temperature; }
        @Override public Unit getShownUnit() { return unit; }
        @Override public void onStart() { started = true; }
        @Override public void onStop() { stopped = true; }
    }

    private Application context;
    private StateHandler stateHandler;
    private SmartStickerConfig config;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        stateHandler = new StateHandler(context);
        config = stateHandler.getStateModel(SmartStickerConfig.class);
        config.setWeatherProviderClass(TestProvider.class);
        // The value 21.4 °C gives the expected "21°C", and 70.52 °F after conversion gives "71°F".
        TestProvider.temperature = new Temperature(21.4f, Unit.Celsius);
        TestProvider.unit = Unit.Celsius;
    }

    /**
     * Searches every family in registration order and sets the context on the matching source,
     * because rendering needs it. An unknown id throws AssertionError carrying the id, which fails
     * the test.
     */
    private ImageStickerAsset asset(String id) {
        for (MultiImageStickerAsset family : stateHandler.getSettingsModel(AssetConfig.class).getAssets(MultiImageStickerAsset.class)) {
            for (ImageStickerAsset sticker : family.getStickerList()) {
                if (sticker.getId().equals(id)) {
                    sticker.getStickerSource().setContext(context);
                    return sticker;
                }
            }
        }
        throw new AssertionError(id);
    }

    private Bitmap render(String id) {
        return asset(id).getStickerSource().getBitmap();
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, so any pixel the sticker does not paint
     * reads 0.
     */
    private static Bitmap draw(CanvasDecoderDrawable sticker) {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getSize().getWidth(), sticker.getSize().getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /**
     * Measures text with the registered font asset's typeface through DrawableFont.boundsOf, the
     * same call SmartTimeSticker uses for its layout.
     */
    private MultiRect bounds(String text, SmartSticker.Font font, float fontSize) {
        FontAsset fontAsset = stateHandler.getSettingsModel(AssetConfig.class).getAssetById(FontAsset.class, font.getId());
        return new DrawableFont(fontAsset.getTypeface()).boundsOf(text, fontSize);
    }

    /**
     * Counts only exact ARGB matches, so anti-aliased edge pixels with partial alpha are not
     * included.
     */
    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) found++;
            }
        }
        return found;
    }

    /** Every pixel of the text colour in the filled rendering is transparent in the cut-out one. */
    private static void assertGlyphsCutOut(Bitmap filled, int textColor, Bitmap cutOut) {
        // Both bitmaps are read at the same coordinates, so they must have the same size and show
        // the same text.
        int glyphPixels = 0;
        for (int y = 0; y < filled.getHeight(); y++) {
            for (int x = 0; x < filled.getWidth(); x++) {
                if (filled.getPixel(x, y) == textColor) {
                    assertEquals(0, Color.alpha(cutOut.getPixel(x, y)));
                    glyphPixels++;
                }
            }
        }
        // This check stops the assertion from passing vacuously when the filled bitmap contains no
        // pixel of the text colour.
        assertTrue(glyphPixels > 0);
    }

    @Test
    public void registersEveryFamilyWithItsVariants() {
        List<MultiImageStickerAsset> families = stateHandler.getSettingsModel(AssetConfig.class).getAssets(MultiImageStickerAsset.class);
        // Families must appear in exactly this order with these variant counts, for example,
        // "time" has 8 variants, ids imgly_smart_sticker_time_0 through _7.
        String[] ids = {"weekday", "date", "time", "time_clock", "weather_cloud", "weather_thermostat"};
        int[] counts = {7, 7, 8, 4, 3, 3};
        assertEquals(ids.length, families.size());
        for (int i = 0; i < ids.length; i++) {
            MultiImageStickerAsset family = families.get(i);
            assertEquals("imgly_smart_sticker_" + ids[i], family.getId());
            assertEquals(counts[i], family.getStickerList().size());
            for (int n = 0; n < counts[i]; n++) {
                assertEquals(family.getId() + "_" + n, family.getStickerList().get(n).getId());
            }
        }
        // The registered weekday_3 asset renders the same pixels as a directly drawn
        // SmartWeekdaySticker3.
        assertTrue(render("imgly_smart_sticker_weekday_3").sameAs(draw(new SmartWeekdaySticker3(context))));
    }

    /**
     * The expected size is the text bounds plus padding on both sides, rounded; for example, a
     * width of 500.3 + 2 × 70 = 640.3 gives 640.
     */
    private void assertTextSticker(String id, String text, SmartSticker.Font font, float fontSize, float padding) {
        MultiRect textBounds = bounds(text, font, fontSize);
        Bitmap bitmap = render(id);
        assertEquals(Math.round(textBounds.width() + 2 * padding), bitmap.getWidth());
        assertEquals(Math.round(textBounds.height() + 2 * padding), bitmap.getHeight());
    }

    @Test
    public void weekdayStickerShowsTodaysWeekday() {
        // "EEEE" formats the full weekday name in the default locale.
        String weekday = new SimpleDateFormat("EEEE").format(new Date());
        assertEquals(weekday, new SmartWeekdaySticker3(context).generateText());
        assertTextSticker("imgly_smart_sticker_weekday_3", weekday, SmartSticker.Font.OpenSans, 200f, 70f);
    }

    @Test
    public void dateStickerShowsTodaysDateInLongStyle() {
        // DateFormat.LONG in the default locale is the format the date sticker's text must match.
        String date = DateFormat.getDateInstance(DateFormat.LONG).format(new Date());
        assertEquals(date, new SmartDateSticker6(context).generateText());
        assertTextSticker("imgly_smart_sticker_date_6", date, SmartSticker.Font.NunitoBold, 152f, 38f);
    }

    /** A box with a left inset of 40 and a top inset of 10, the others 0. */
    static class InsetSticker extends SmartTextBoxedSticker {
        InsetSticker(Application context) { super(context, Color.WHITE, SmartSticker.Font.OpenSans, 0, Color.BLUE); }
        @Override public String generateText() { return "Mo"; }
        /**
         * With a left inset of 40 and a top inset of 10, the box should start 40 pixels from the
         * left and 10 pixels from the top.
         */
        @Override protected float getInsetsLeft() { return 40f; }
        @Override protected float getInsetsTop() { return 10f; }
    }

    @Test
    public void boxedTextCutsOutAndDrawsOutlineAndBoxOnlyWhenSet() {
        // weekday_1 has black text and weekday_2 has the same text cut out, so every black glyph
        // pixel of the first must be transparent in the second.
        Bitmap black = render("imgly_smart_sticker_weekday_1");
        Bitmap cutOut = render("imgly_smart_sticker_weekday_2");
        assertGlyphsCutOut(black, Color.BLACK, cutOut);
        // At x = 35 halfway down, weekday_2 shows box colour rather than text.
        assertEquals(Color.WHITE, cutOut.getPixel(35, cutOut.getHeight() / 2));

        Bitmap outlined = render("imgly_smart_sticker_weekday_5");
        // Built directly with two zero colour arguments, this sticker has no black pixel at all,
        // while the outlined preset does.
        Bitmap plain = draw(new SmartWeekdaySticker(context, Color.WHITE, SmartSticker.Font.OpenSans, 0, 0));
        assertTrue(count(outlined, Color.BLACK) > 0);
        assertEquals(0, count(plain, Color.BLACK));
        assertTrue(count(plain, Color.WHITE) > 0);
        // With no box, the point at x = 35 stays transparent in both the outlined and the plain
        // sticker.
        assertEquals(0, outlined.getPixel(35, outlined.getHeight() / 2));
        assertEquals(0, plain.getPixel(35, plain.getHeight() / 2));

        Bitmap inset = draw(new InsetSticker(context));
        int w = inset.getWidth(), h = inset.getHeight();
        // Points at x 30 and y 5 lie inside the left inset of 40 and the top inset of 10 and must
        // be transparent. Points at x 45 and y 15 are just inside the box and must be blue. The
        // right and bottom edges, 5 pixels in, must also be blue because those insets are 0.
        assertEquals(Arrays.asList(0, 0, Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE),
            Arrays.asList(inset.getPixel(30, h / 2), inset.getPixel(w / 2, 5), inset.getPixel(45, h / 2),
                inset.getPixel(w / 2, 15), inset.getPixel(w - 5, h / 2), inset.getPixel(w / 2, h - 5)));
    }

    @Test
    public void timeStickerShowsTheCurrentTime() {
        SimpleDateFormat time = new SimpleDateFormat("h:mm");
        String before, after;
        SmartTimeSticker sticker;
        // Retries until the minute did not change while the sticker was built, so its captured
        // time matches the expected text.
        do {
            before = time.format(new Date());
            sticker = new SmartTimeSticker2(context);
            after = time.format(new Date());
        } while (!before.equals(after));
        assertEquals(before, sticker.getTopText());
        assertEquals(new SimpleDateFormat("a").format(new Date()), sticker.getBottomText());
        MultiRect top = bounds(sticker.getTopText(), SmartSticker.Font.OpenSans, 200f);
        MultiRect bottom = bounds(sticker.getBottomText(), SmartSticker.Font.OpenSans, 100f);
        Bitmap bitmap = render("imgly_smart_sticker_time_2");
        // Padding, box padding and the gap make the bitmap larger than either text alone.
        assertTrue(bitmap.getWidth() > Math.max(top.width(), bottom.width()));
        assertTrue(bitmap.getHeight() > top.height() + bottom.height());
        assertTrue(count(bitmap, Color.BLACK) > 0);
    }

    /** Two time stickers drawn in the same minute, so their texts match. */
    private Bitmap[] drawTimeStickers(int bottomTextColor, int shadowColor) {
        // Both stickers capture the time on construction, so the loop retries until their top
        // texts match and their pixels can be compared. The first sticker is the reference: a blue
        // box, white time, red AM/PM and no shadow.
        while (true) {
            SmartTimeSticker first = new SmartTimeSticker(context, Color.BLUE, Color.WHITE, SmartSticker.Font.OpenSans, Color.RED, 0);
            SmartTimeSticker second = new SmartTimeSticker(context, Color.BLUE, Color.WHITE, SmartSticker.Font.OpenSans, bottomTextColor, shadowColor);
            if (first.getTopText().equals(second.getTopText())) {
                return new Bitmap[] {draw(first), draw(second)};
            }
        }
    }

    @Test
    public void timeStickerDrawsShadowOnlyWhenSetAndCutsOutTextOfColourZero() {
        Bitmap[] shadow = drawTimeStickers(Color.RED, Color.GREEN);
        // Green appears only when the shadow colour is non-zero.
        assertEquals(0, count(shadow[0], Color.GREEN));
        assertTrue(count(shadow[1], Color.GREEN) > 0);

        // With an AM/PM colour of 0, the red glyph positions of the reference become transparent,
        // the blue box remains, and no red is left.
        Bitmap[] cutOut = drawTimeStickers(0, 0);
        assertGlyphsCutOut(cutOut[0], Color.RED, cutOut[1]);
        assertTrue(count(cutOut[1], Color.BLUE) > 0);
        assertEquals(0, count(cutOut[1], Color.RED));
    }

    @Test
    public void clockStickerShowsTheCurrentTime() {
        int minute;
        Bitmap clock;
        do {
            // Retries until the minute did not change during rendering, so the expected hand angle
            // matches the drawn one.
            minute = Calendar.getInstance().get(Calendar.MINUTE);
            clock = render("imgly_smart_sticker_time_clock_1");
        } while (minute != Calendar.getInstance().get(Calendar.MINUTE));
        // Each minute is 6 degrees; at minute 15 the angle is 90 degrees, so the probe 300 pixels
        // out lands at (812, 512).
        double angle = Math.toRadians(minute * 6);
        // 300 pixels out along the minute direction lies on the minute hand, which is 400 long.
        assertEquals(Color.BLACK, clock.getPixel((int) (512 + 300 * Math.sin(angle)), (int) (512 - 300 * Math.cos(angle))));
        // 330 pixels out in the opposite direction is beyond the 250-long hour hand and inside the
        // marks, which start 402 from the centre, so only the white face is there.
        assertEquals(Color.WHITE, clock.getPixel((int) (512 - 330 * Math.sin(angle)), (int) (512 + 330 * Math.cos(angle))));
        // The corners lie outside the disc and stay transparent.
        assertEquals(0, clock.getPixel(0, 0));
        assertEquals(0, clock.getPixel(1023, 1023));
    }

    @Test
    public void weatherStickersShowTheProvidersTemperature() {
        assertEquals("21°C", new SmartWeatherCloudSticker1(context).getText());
        TestProvider.unit = Unit.Fahrenheit;
        assertEquals("71°F", new SmartWeatherThermostatSticker2(context).getText());
        TestProvider.temperature = null;
        // With no temperature, the text shows dashes in the shown unit.
        assertEquals("––°F", new SmartWeatherCloudSticker0(context).getText());
        config.setWeatherProviderClass(WeatherProvider.class);
        // The base WeatherProvider class yields the text "Error"; the next line restores
        // TestProvider for the rendering checks.
        assertEquals("Error", new SmartWeatherCloudSticker0(context).getText());
        config.setWeatherProviderClass(TestProvider.class);

        Bitmap cloud = render("imgly_smart_sticker_weather_cloud_2");
        assertEquals(Arrays.asList(1324, 1347), Arrays.asList(cloud.getWidth(), cloud.getHeight()));
        int lowestText = 0;
        for (int y = 0; y < cloud.getHeight(); y++) {
            for (int x = 0; x < cloud.getWidth(); x++) {
                // Records the lowest row holding a pixel with any red, that is, a non-black pixel
                // on the black box.
                if (Color.red(cloud.getPixel(x, y)) > 0) lowestText = y;
            }
        }
        // The lowest such row must be 150 rows above the bottom edge, within one row.
        assertEquals(1347 - 150 - 1, lowestText, 1);
        TestProvider.temperature = new Temperature(1f, Unit.Fahrenheit);
        // At 1 °F the text is shorter than at 1000 °F, so the thermostat sticker's width grows
        // with the text.
        int narrow = render("imgly_smart_sticker_weather_thermostat_1").getWidth();
        TestProvider.temperature = new Temperature(1000f, Unit.Fahrenheit);
        assertTrue(render("imgly_smart_sticker_weather_thermostat_1").getWidth() > narrow);
        // The cloud sticker keeps its width of 1324 even with the 1000 °F text.
        assertEquals(1324, render("imgly_smart_sticker_weather_cloud_1").getWidth());
    }

    @Test
    public void providerIsBuiltFromItsClassBoundStartedAndStopped() {
        // The cast succeeds because the config builds its provider from the class set in setUp,
        // and the provider is bound to this StateHandler.
        TestProvider provider = (TestProvider) config.getWeatherProvider();
        assertSame(stateHandler, provider.getStateHandler());
        config.startProvider();
        assertTrue(provider.started);
        config.stopProvider();
        assertTrue(provider.stopped);
        // Setting null leaves TestProvider as the class, but a new provider instance is built
        // afterwards.
        config.setWeatherProviderClass(null);
        assertEquals(TestProvider.class, config.getWeatherProviderClass());
        assertNotSame(provider, config.getWeatherProvider());
    }

    @Test
    public void providerUpdateRendersOnlyWeatherLayersAgain() {
        ImageStickerLayerSettings weather = new ImageStickerLayerSettings(asset("imgly_smart_sticker_weather_cloud_0"));
        ImageStickerLayerSettings weekday = new ImageStickerLayerSettings(asset("imgly_smart_sticker_weekday_0"));
        stateHandler.getStateModel(LayerListSettings.class).getLayerSettingsList().addAll(Arrays.asList(weather, weekday));
        // Each layer renders its bitmap once before the update so that the bitmaps can be compared
        // by identity afterwards.
        weather.refreshContent();
        weekday.refreshContent();
        Bitmap oldWeather = weather.getBitmap();
        Bitmap oldWeekday = weekday.getBitmap();

        TestProvider.temperature = new Temperature(-5f, Unit.Celsius);
        // After the update, the weather layer has a new bitmap matching a direct draw at −5 °C,
        // while the weekday layer keeps its very same bitmap object.
        config.getWeatherProvider().update();
        assertNotSame(oldWeather, weather.getBitmap());
        assertTrue(weather.getBitmap().sameAs(draw(new SmartWeatherCloudSticker0(context))));
        assertTrue(!weather.getBitmap().sameAs(oldWeather));
        assertSame(oldWeekday, weekday.getBitmap());
    }

    @Test
    public void updateRaisedBeforeTheConfigReachesItWhenMade() {
        // A fresh StateHandler raises the weather update before any SmartStickerConfig exists, and
        // the layer stays without a bitmap until the config is first requested.
        stateHandler = new StateHandler(context);
        stateHandler.getStateModel(ProviderState.class).updateProvider(WeatherProvider.PROVIDER_NAME);
        ImageStickerLayerSettings weather = new ImageStickerLayerSettings(asset("imgly_smart_sticker_weather_thermostat_0"));
        stateHandler.getStateModel(LayerListSettings.class).getLayerSettingsList().add(weather);
        assertNull(weather.getBitmap());
        stateHandler.getStateModel(SmartStickerConfig.class);
        assertNotNull(weather.getBitmap());
    }

    @Test
    public void temperatureConvertsBetweenUnits() {
        // 68 °F is 20 °C and 293.15 K; converting to the same unit returns the value exactly.
        Temperature temperature = new Temperature(68f, Unit.Fahrenheit);
        assertEquals(20f, temperature.getIn(Unit.Celsius), 0.001f);
        assertEquals(293.15f, temperature.getIn(Unit.Kelvin), 0.001f);
        assertEquals(300f, new Temperature(300f, Unit.Kelvin).getIn(Unit.Kelvin), 0f);
    }

    @Test
    public void configKeepsItsProviderClassThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes the read start at the written data rather than at its end.
        parcel.setDataPosition(0);
        assertEquals(TestProvider.class, SmartStickerConfig.CREATOR.createFromParcel(parcel).getWeatherProviderClass());
        parcel.recycle();
    }
}
