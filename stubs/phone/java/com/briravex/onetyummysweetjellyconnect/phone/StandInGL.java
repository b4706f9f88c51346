// Stand-in phone: GL10 and GL20 that draw nothing. Objects get fresh non-zero ids, shaders and
// programs report success with no attributes or uniforms, and the version reads OpenGL ES 2.0.
package com.briravex.onetyummysweetjellyconnect.phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL {

    private static final AtomicInteger ids = new AtomicInteger();

    private StandInGL() {
    }

    public static GL10 gl10() {
        return (GL10) create(GL10.class);
    }

    public static GL20 gl20() {
        return (GL20) create(GL20.class);
    }

    private static Object create(Class<?> type) {
        return Proxy.newProxyInstance(StandInGL.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram") || (name.startsWith("glGen") && result == int.class)) {
                return ids.incrementAndGet();
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                // Unlike real GL, which reports the actual compile or link result, every query
                // here reads 1 except the counts of active uniforms and attributes, which read 0.
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
                return null;
            }
            if (name.equals("glGetString")) return "OpenGL ES 2.0";
            if (result == String.class) return "";
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == long.class) return 0L;
            if (result == float.class) return 0f;
            return null;
        });
    }
}
