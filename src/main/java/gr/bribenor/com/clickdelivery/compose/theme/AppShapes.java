package gr.bribenor.com.clickdelivery.compose.theme;

import androidx.compose.material3.Shapes;

public abstract class AppShapes {
    /**
     * The field shares its type's name. In expressions the bare name Shapes means this field,
     * because Java lets a variable obscure a type.
     */
    private static final Shapes Shapes = new Shapes();

    public static final Shapes getShapes() {
        return Shapes;
    }
}
