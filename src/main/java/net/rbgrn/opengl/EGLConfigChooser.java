/*
 * Carries GLSurfaceView's EGL config chooser under this package, adding no members.
 */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;

@Deprecated
interface EGLConfigChooser extends GLSurfaceView.EGLConfigChooser {
}
