/*
 * Declares the typed binding for the main activity: it holds the MainVm that
 * MainActivityBindingImpl reads and exposes the drawer, navigation view, tabs, pager, button and
 * ad frame.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public abstract class MainActivityBinding extends ViewDataBinding {

    public MainVm vm;

    public final FrameLayout adViewFrame;
    public final Button button;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The parameters put viewPager before tabLayout, unlike the field order;
     * MainActivityBindingImpl passes them in this same order, so changing one side means changing
     * the other.
     */
    public MainActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout adViewFrame, Button button, DrawerLayout drawerLayout, NavigationView navigationView, ViewPager2 viewPager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.adViewFrame = adViewFrame;
        this.button = button;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public abstract void setVm(MainVm vm);

}
