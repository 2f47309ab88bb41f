package se.ixdazo.travappen;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import se.ixdazo.travappen.activity.BootstrapActivity;
import se.ixdazo.travappen.auth.AccountAuthenticator;
import se.ixdazo.travappen.backend.Backend;

/**
 * The start: the backend replacement on the shipped data, and the app launched through its launcher
 * activity. Android's part is done here (the account service asking the app's authenticator for the
 * sign-in screen); the app gets no account, token or subscription. Saves target/start.png and prints
 * the texts of the screen the app shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws IOException {
        Backend backend = AppHost.backend(Files.readString(new File("stubs/backend/data.json").toPath()));
        AppHost.hostAccountService();
        Activity launcher = Robolectric.buildActivity(BootstrapActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent shown = new AccountAuthenticator(launcher).addAccount(AppHost.accountResponse(), "se.ixdazo.travappen", "travappen", null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        Activity screen = Robolectric.buildActivity(activityClass(shown), shown).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(root)) {
            if (!text.isEmpty()) System.out.println("  " + text);
        }
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
