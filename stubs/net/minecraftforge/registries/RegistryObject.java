// Stand-in for Forge's registry object: not the real host, only what this mod calls.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> {
    private final String id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(String id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void fill(ForgeRegistry<T> registry) {
        value = supplier.get();
        registry.register(id, value);
    }

    public T get() {
        return value;
    }
}
