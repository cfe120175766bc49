// Stand-in for Firebase's ComponentRegistrarProcessor: only the method app.compat.EnumLookup implements.
package components;

import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
