// Stand-in phone: replaces Android's GLImpl, whose static initializer is native. EGL10's constants
// build EGLContextImpl, which creates one of these; nothing calls it.
package com.google.android.gles_jni;

public class GLImpl {
}
