/*
 * Carries GLSurfaceView's GL wrapper interface under this package, adding no members.
 */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;

@Deprecated
interface GLWrapper extends GLSurfaceView.GLWrapper
{
}
