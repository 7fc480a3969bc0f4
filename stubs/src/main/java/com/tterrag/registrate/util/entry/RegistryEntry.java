// Stand-in for Registrate's RegistryEntry: a handle on a registered object.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;
import net.minecraftforge.registries.RegistryObject;

public class RegistryEntry<T> implements Supplier<T> {
    private final RegistryObject<T> delegate;

    public RegistryEntry(RegistryObject<T> delegate) { this.delegate = delegate; }

    @Override
    public T get() { return delegate.get(); }
}
