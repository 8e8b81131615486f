/*
 * Callback the application component receives from BaseApplication.onCreate, with the App
 * instance.
 */
package app.inject;

import com.ixvinix.refreshmediastore.App;

public interface AppHook {

    void attach(App app);
}
