/*
 * Live wallpaper service that creates a LanternRenderer and wraps it in a WallpaperEngine using a
 * private preferences file. onDestroy tells the renderer its surface is gone and drops both
 * references before the service itself is torn down.
 */
package lantern.paperworld.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

import rajawali.wallpaper.Wallpaper;

public class MyWallpaper extends Wallpaper {
    private LanternRenderer mRenderer;
  
    private WallpaperEngine LanternEngine;

    @Override
    public WallpaperService.Engine onCreateEngine()
    {
        Log.i("Sky Lantern", "onCreateEngine()");
        mRenderer = null;
        LanternEngine = null;
        mRenderer = new LanternRenderer(this); 
        LanternEngine = new WallpaperEngine(getSharedPreferences("rajawalisharedprefs", MODE_PRIVATE),
                    getBaseContext(), mRenderer, false);
        return LanternEngine;
    }

    @Override
    public void onDestroy()
    {
        Log.i("Sky Lantern", "onDestroy()");
        // The renderer is notified before super.onDestroy runs.
        mRenderer.onSurfaceDestroyed();
        mRenderer = null;
        LanternEngine = null;

        super.onDestroy();
    }
}
