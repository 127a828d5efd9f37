/*
 * Renders every sticker of every registered multi-image sticker family to a PNG under
 * target/smart-stickers and prints its id and size. Rendering runs under Robolectric with native
 * graphics, so real pixels are produced. Before rendering, the config is set to a weather provider
 * that reads its temperature and unit from the system properties "temperature" and "unit".
 */
package ly.img.android.pesdk.backend.sticker_smart;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.smart.WeatherProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part and renders every registered smart sticker to
 * target/smart-stickers/&lt;id&gt;.png. Run it with
 * {@code mvn -q test -Dtest=SmartStickerExample -Dtemperature=21.4 -Dunit=Celsius}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartStickerExample {

    /** The app's own provider: the temperature and unit of the command line, if any. */
    public static class CommandLineWeatherProvider extends WeatherProvider {
        @Override
        public Temperature provideTemperature() {
            // A missing or empty property yields null, meaning no temperature. Any other value
            // must parse as a float, or parseFloat throws NumberFormatException.
            String temperature = System.getProperty("temperature");
            return temperature == null || temperature.isEmpty()
                    ? null : new Temperature(Float.parseFloat(temperature), getShownUnit());
        }

        @Override
        public Unit getShownUnit() {
            // The property must exactly match an enum constant name such as "Celsius", or valueOf
            // throws IllegalArgumentException. When the property is absent, Celsius is used.
            return Unit.valueOf(System.getProperty("unit", "Celsius"));
        }

        /**
         * No work is needed to start or stop reading system properties.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    }

    @Test
    public void renderAll() throws IOException {
        Application context = RuntimeEnvironment.getApplication();
        StateHandler stateHandler = new StateHandler(context);
        // The provider class must be set before rendering so that the weather stickers read their
        // temperature from it.
        stateHandler.getStateModel(SmartStickerConfig.class).setWeatherProviderClass(CommandLineWeatherProvider.class);

        File folder = new File("target/smart-stickers");
        // mkdirs returns false when the folder already exists, and that result is ignored.
        folder.mkdirs();
        for (MultiImageStickerAsset family : stateHandler.getSettingsModel(AssetConfig.class).getAssets(MultiImageStickerAsset.class)) {
            for (ImageStickerAsset sticker : family.getStickerList()) {
                // Each sticker source gets the context before getBitmap is called, as the tests
                // also do.
                sticker.getStickerSource().setContext(context);
                Bitmap bitmap = sticker.getStickerSource().getBitmap();
                // try-with-resources closes the stream even if compress throws, and an existing
                // file of the same id is overwritten.
                try (OutputStream out = new FileOutputStream(new File(folder, sticker.getId() + ".png"))) {
                    // PNG is lossless, so Android ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println(sticker.getId() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }
        }
    }
}
