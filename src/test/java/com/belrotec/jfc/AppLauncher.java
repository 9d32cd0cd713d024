package com.belrotec.jfc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belrotec.jfc.action.URLs;
import com.belrotec.jfc.activity.HomeActivity;
import com.belrotec.jfc.activity.Login1Activity;
import com.belrotec.jfc.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric, against the backend stand-in.
 * mvn -q test -Dtest=AppLauncher [-Duser=.. -Dpassword=..] [-Dseed=path]
 * Prints the texts of each screen and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String seed = System.getProperty("seed");
        BackendServer server = new BackendServer(0, seed == null || seed.isEmpty() ? null : new File(seed));
        server.start();
        URLs.DOMAIN = server.url();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            Login1Activity login = AppTestBase.start(Login1Activity.class, launch);
            show("login", login);
            String user = System.getProperty("user");
            if (user == null || user.isEmpty()) {
                return;
            }
            ((EditText) login.findViewById(R.id.et_user)).setText(user);
            ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            login.findViewById(R.id.btn_login).performClick();
            AppTestBase.waitFor("the login reply", () -> login.isFinishing()
                    || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
            if (!login.isFinishing()) {
                System.out.println("login refused: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                return;
            }
            HomeActivity home = AppTestBase.next(login, HomeActivity.class);
            GridView parks = (GridView) home.findViewById(R.id.gv_park);
            AppTestBase.waitFor("the park grid", () -> parks.getCount() > 0);
            show("home", home);
        } finally {
            server.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== " + name + " ==");
        for (String text : AppTestBase.texts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + png.getPath() + ")");
    }
}
