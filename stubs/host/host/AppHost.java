// The app's host for the README's start command (not a test): under Robolectric it registers the
// storage folder given as -Dstorage, installs the MediaStore stand-in, starts the manifest's App and
// MainActivity, performs the taps given as -Dtaps (comma-separated), prints what the screen shows
// after each step, and writes a PNG of the last screen to -Dshot.
package host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.refreshmediastore.ui.MainActivity;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    // The permission prompt the top activity has open, if any.
    Intent prompt;

    @Test
    public void run() throws Exception {
        HostSetup.install(new File(System.getProperty("storage", ".")));
        if (Boolean.getBoolean("granted")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        }
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        print("start");
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) continue;
            act(tap.trim());
            settle();
            print(tap.trim());
        }
        String shot = System.getProperty("shot", "");
        if (!shot.isEmpty()) {
            View root = top().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + shot);
        }
    }

    Activity top() {
        return stack.peek().get();
    }

    // allow / deny / deny-always answer the last permission prompt; return comes back from
    // another app's page; back presses back; any other word taps the view of that id or text.
    void act(String tap) {
        Activity activity = top();
        switch (tap) {
            case "allow":
            case "deny":
            case "deny-always":
                if (prompt == null) {
                    System.out.println("! no permission prompt is open");
                } else {
                    HostSetup.answer(activity, prompt, tap.equals("allow"), tap.equals("deny"));
                    prompt = null;
                }
                return;
            case "return":
                stack.peek().pause().resume();
                return;
            case "back":
                activity.onBackPressed();
                return;
        }
        int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
        View view = id != 0 ? activity.findViewById(id) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), tap);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            System.out.println("! nothing shown is named " + tap);
        } else {
            view.performClick();
        }
    }

    View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // Runs what the main thread has queued, waits for a running scan to end, follows started
    // activities and drops finished ones.
    void settle() throws InterruptedException {
        frames();
        MainVm vm = new ViewModelProvider((MainActivity) stack.peekLast().get()).get(MainVm.class);
        while (Boolean.TRUE.equals(vm.isScanning.getValue())) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent started = shadowOf(top()).getNextStartedActivity();
        if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
            prompt = started;
            System.out.println("> permission prompt");
        } else if (started != null) {
            System.out.println("> started " + started);
            if (started.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.push(Robolectric.buildActivity(cls, started).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
        frames();
    }

    // Draws the window for a second, as a display does, so that what moves on draw (the drawer)
    // moves on.
    void frames() {
        View root = top().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    void print(String step) {
        System.out.println("== after " + step + ": " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finished)" : ""));
        print(top().getWindow().getDecorView(), "  ");
    }

    void print(View view, String indent) {
        // Pages beside the current one are laid out too, off the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Ids made at run time (no package byte) have no name.
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (!text.isEmpty() || !id.isEmpty() || view.isClickable()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace("\n", " / ") + "\"")
                    + (view.isEnabled() ? "" : " disabled") + (view.getAlpha() < 1 ? " dimmed" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
