/*
 * Carries GLSurfaceView's EGL window surface factory under this package, adding no members.
 */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;

@Deprecated
interface EGLWindowSurfaceFactory extends GLSurfaceView.EGLWindowSurfaceFactory {
}
