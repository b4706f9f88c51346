// Stand-in phone: replaces EGLContext, whose getEGL() builds Android's native EGLImpl. This EGL10
// reports one config to eglChooseConfig, so libGDX finds OpenGL ES 2.0; every other call answers
// false, null or 0.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                // Reports one config but leaves configs unfilled, unlike Android's native EGL.
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                    return true;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract GL getGL();
}
