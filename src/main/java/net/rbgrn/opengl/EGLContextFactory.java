/*
 * Carries GLSurfaceView's EGL context factory under this package, adding no members.
 */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;

@Deprecated
interface EGLContextFactory extends GLSurfaceView.EGLContextFactory {
}
