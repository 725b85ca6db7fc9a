// Stand-in for the game's command build context (intermediary names; Mojang CommandBuildContext),
// written for this project: a plain holder of the registries and features an argument type is built
// with.
package net.minecraft;

public interface class_7157 extends class_7225.class_7874 {
    /** simple */
    static class_7157 method_46722(class_7225.class_7874 registries, class_7699 enabledFeatures) {
        // Ignores both arguments here.
        return new class_7157() {
        };
    }
}
