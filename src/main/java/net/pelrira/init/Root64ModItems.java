/*
 * Registers one item, dog, in the root64 namespace; DogItem is constructed by its supplier only
 * when the item registry fires.
 */
package net.pelrira.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelrira.item.DogItem;

public class Root64ModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "root64");
	public static final RegistryObject<Item> DOG = REGISTRY.register("dog", DogItem::new);
}
