/*
 * Overrides a few resource lookups with custom_ variants when useAppConfiguration is set: the main
 * tab names, classes and icons, the about logo and the about name. Any other id, or any id while
 * the flag is false as it starts, throws Resources.NotFoundException, which callers receive
 * instead of a value.
 */
package cn.elbefen.sysdk.Service;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import cn.elbefen.declare.api.IApplication;
import cn.elbefen.declare.api.IResourceService;
import cn.elbefen.sysdk.R;

public class ResourceService implements IResourceService {
    private static ResourceService mResourceService;
    private IApplication mApp;
    /**
     * Off by default and set nowhere in this class, so every lookup below throws until something
     * in the package changes it.
     */
    boolean useAppConfiguration = false;

    private ResourceService(IApplication application) {
        mApp = application;
    }

    /**
     * Creates the singleton on the first call only; getInstance returns null before that.
     */
    public static ResourceService Init(IApplication application) {
        if (mResourceService == null) {
            mResourceService = new ResourceService(application);
        }
        return getInstance();
    }

    public static ResourceService getInstance() {
        return mResourceService;
    }

    /**
     * Matches the requested id against the two tab array ids and returns the custom array from the
     * application resources in its place.
     */
    @Override
    public String[] getStringArray(int stringArrayRes) throws Resources.NotFoundException {
        if (useAppConfiguration) {
            if (R.array.main_tab_name == stringArrayRes)
                return mApp.getApplication().getApplicationContext().getResources().getStringArray(R.array.custom_main_tab_name);
            if (R.array.main_tab_class == stringArrayRes)
                return mApp.getApplication().getApplicationContext().getResources().getStringArray(R.array.custom_main_tab_class);
        }

        // The message carries the id in hex, e.g. 2130903041 appears as #0x7f030001.
        throw new Resources.NotFoundException("String array resource ID #0x" + Integer.toHexString(stringArrayRes));
    }

    /**
     * Only the about logo id is swapped, for the custom login logo drawable.
     */
    @Override
    public Drawable getDrawable(int drawableRes) throws Resources.NotFoundException {
        if (useAppConfiguration) {
            if (R.id.about_logo == drawableRes)
                return mApp.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.iv_custom_login_logo);
        }
        throw new Resources.NotFoundException("String drawableRes resource ID #0x" + Integer.toHexString(drawableRes));
    }

    /**
     * Only the main tab resources array is swapped, for its custom_ counterpart.
     */
    @Override
    public TypedArray obtainTypedArray(int arrayRes) throws Resources.NotFoundException {
        if (useAppConfiguration) {
            if (R.array.main_tab_resources == arrayRes)
                return mApp.getApplication().getApplicationContext().getResources().obtainTypedArray(R.array.custom_main_tab_resources);
        }
        throw new Resources.NotFoundException("String ArrayRes resource ID #0x" + Integer.toHexString(arrayRes));
     }

    @Override
    public String getString(int stringRes) throws Resources.NotFoundException {
        if (useAppConfiguration) {
            if (R.id.txt_about_name == stringRes)
                return mApp.getApplication().getApplicationContext().getResources().getString(R.string.custom_txt_about_name);
        }

        throw new Resources.NotFoundException("String string resource ID #0x" + Integer.toHexString(stringRes));
    }

}
