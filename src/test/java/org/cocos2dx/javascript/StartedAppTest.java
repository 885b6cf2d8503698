package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity and has the scripts init every SDK, as the game does on start. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedAppTest {
    protected AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NativeUtils.initAllSDK();
    }

    /** What was logged under the tag so far; "evalString" gives the scripts the engine was handed. */
    public static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static List<String> scripts() {
        return logs("evalString");
    }

    /** A 300 x 200 PNG picture in the app's cache folder. */
    protected File picture(String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A text file named like a picture, in the app's cache folder. */
    protected File notAPicture() throws IOException {
        return Files.write(new File(activity.getCacheDir(), "note.png").toPath(), "not a picture".getBytes()).toFile();
    }
}
