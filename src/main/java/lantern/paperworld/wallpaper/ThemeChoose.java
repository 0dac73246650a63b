package lantern.paperworld.wallpaper;

import android.content.Context;

/**
 * One row of a chooser list: a name and the name of the drawable that shows it.
 */
public class ThemeChoose {
	private String name;
	private String imageName;

	public ThemeChoose(String name, String imageName) {
		this.name = name;
		this.imageName = imageName;
	}

	// The drawable of that name in the app's own package.
	public int getImageResId(Context context) {
		// getIdentifier gives 0 when the package has no drawable of that name.
		return context.getResources().getIdentifier(this.imageName, "drawable", context.getPackageName());
	}
}
