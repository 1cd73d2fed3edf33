/*
 * Builds the list of guidebook stacks that goes into a tome. rebuild gathers candidates from three
 * sources in a fixed order: Patchouli books, then Modonomicon books, then registered items that
 * are IModdedBook, carry a guide tag or have a guide-like id. The candidates go into an
 * insertion-ordered map keyed by item id plus components, so duplicates collapse and the first
 * source to produce a stack wins. The result is published as an immutable list in a volatile field
 * and read through books(). It is rebuilt on each server data load and before each delivery.
 * Patchouli and Modonomicon are reached only through reflection and only when that mod is loaded.
 */
package dev.tyty.guidebooktome.index;

import dev.tyty.guidebooktome.GuidebookTome;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;

import vazkii.akashictome.IModdedBook;
import vazkii.akashictome.MorphingHandler;

public final class GuidebookIndex {

    /**
     * Item ids counted as guides whatever their tags or path, checked before the path patterns in
     * isNamedGuide.
     */
    private static final List<ResourceLocation> KNOWN_GUIDE_ITEMS = List.of(
            ResourceLocation.fromNamespaceAndPath("starcatcher", "starcatcher_guide"),
            ResourceLocation.fromNamespaceAndPath("irons_jewelry", "jewelcrafting_guide"),
            ResourceLocation.fromNamespaceAndPath("plunderlog", "plunder_journal")
    );

    /**
     * An item in any one of these item tags counts as a guidebook.
     */
    private static final List<TagKey<Item>> GUIDE_TAGS = List.of(
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("guidebooktome", "guidebooks")),
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "guidebooks")),
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "books/guidebooks"))
    );

    /**
     * Starts empty until the first rebuild, and is then replaced as a whole by an immutable copy,
     * so a reader always gets a complete list.
     */
    private static volatile List<ItemStack> books = List.of();

    private GuidebookIndex() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(EventPriority.LOW, GuidebookIndex::onTagsUpdated);
    }

    private static void onTagsUpdated(TagsUpdatedEvent event) {
        // Only a server data load triggers a rebuild; other update causes, such as tags received
        // by a client, are ignored.
        if (event.getUpdateCause() != TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) return;
        rebuild();
    }

    public static List<ItemStack> books() {
        return books;
    }

    public static void rebuild() {
        // The LinkedHashMap keeps first-seen order, and putIfAbsent in add keeps the first stack
        // for each key. Because of this, a source called earlier here takes precedence over a
        // later one.
        Map<String, ItemStack> found = new LinkedHashMap<>();
        collectPatchouli(found);
        collectModonomicon(found);
        collectTaggedAndMarkedItems(found);
        books = List.copyOf(found.values());
        GuidebookTome.LOGGER.info("Indexed {} guidebook item(s) from the mods that are loaded", books.size());
    }

    private static void add(Map<String, ItemStack> found, ItemStack book) {
        // Empty stacks and Akashic Tomes themselves are rejected, so a tome is never indexed as a
        // book.
        if (book == null || book.isEmpty() || MorphingHandler.isAkashicTome(book)) return;
        if (isBlankPatchouliBook(book)) return;
        // A single-count copy is stored, so later changes to the source stack do not reach the
        // index.
        ItemStack copy = book.copyWithCount(1);
        found.putIfAbsent(identityKey(copy), copy);
    }

    /**
     * The key is the registry id plus the full component map. For example, two
     * patchouli:guide_book stacks with different book components get different keys, while two
     * identical stacks share one key.
     */
    private static String identityKey(ItemStack book) {
        return BuiltInRegistries.ITEM.getKey(book.getItem()) + " " + book.getComponents();
    }

    /**
     * Asks Patchouli for the stack of every loaded book. Uses reflection, so Patchouli is only
     * touched when its mod is actually loaded.
     */
    private static void collectPatchouli(Map<String, ItemStack> found) {
        if (!ModList.get().isLoaded("patchouli")) return;
        try {
            Class<?> api = Class.forName("vazkii.patchouli.api.PatchouliAPI");
            Object instance = api.getMethod("get").invoke(null);
            Method getBookStack = instance.getClass().getMethod("getBookStack", ResourceLocation.class);

            Class<?> registry = Class.forName("vazkii.patchouli.common.book.BookRegistry");
            Object registryInstance = registry.getField("INSTANCE").get(null);
            Object books = registry.getField("books").get(registryInstance);
            // Reads Patchouli's book registry map directly; if the field does not hold a Map,
            // nothing is collected.
            if (!(books instanceof Map<?, ?> loaded)) return;

            List<ResourceLocation> ids = new ArrayList<>();
            for (Object key : loaded.keySet()) {
                if (key instanceof ResourceLocation id) ids.add(id);
            }
            // Sorting by the id string makes the order of Patchouli books the same on every
            // rebuild, whatever order the map iterates in.
            ids.sort(Comparator.comparing(ResourceLocation::toString));

            for (ResourceLocation id : ids) {
                try {
                    Object stack = getBookStack.invoke(instance, id);
                    if (stack instanceof ItemStack bookStack) add(found, bookStack);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // One bad book must not lose the rest.
                    GuidebookTome.LOGGER.warn("Skipping Patchouli book {}", id, e);
                }
            }
        } catch (ReflectiveOperationException e) {
            // If the API cannot be reached at all, only Patchouli is skipped; the other sources in
            // rebuild still run.
            GuidebookTome.LOGGER.warn("Patchouli is loaded, but its book API could not be read", e);
        }
    }

    /**
     * Reads the loaded books, the book item and the book-id component type from Modonomicon by
     * reflection. A book flagged generateBookItem becomes a book item stack stamped with its id.
     * Any other book contributes its custom item, but only when that id names a registered item
     * that is not air.
     */
    private static void collectModonomicon(Map<String, ItemStack> found) {
        if (!ModList.get().isLoaded("modonomicon")) return;
        try {
            Class<?> dataManager = Class.forName("com.klikli_dev.modonomicon.data.BookDataManager");
            Object manager = dataManager.getMethod("get").invoke(null);
            Object booksValue = dataManager.getMethod("getBooks").invoke(manager);
            if (!(booksValue instanceof Map<?, ?> loaded)) return;

            Class<?> itemRegistry = Class.forName("com.klikli_dev.modonomicon.registry.ItemRegistry");
            Object holder = itemRegistry.getField("MODONOMICON").get(null);
            Object itemValue = holder.getClass().getMethod("get").invoke(holder);
            if (!(itemValue instanceof Item bookItem)) return;

            Class<?> dataComponents = Class.forName("com.klikli_dev.modonomicon.registry.DataComponentRegistry");
            Object componentHolder = dataComponents.getField("BOOK_ID").get(null);
            Object componentValue = componentHolder.getClass().getMethod("get").invoke(componentHolder);
            if (!(componentValue instanceof DataComponentType<?> bookIdComponent)) return;

            List<Object> books = new ArrayList<>(loaded.values());
            // Books are sorted by the string form of getId so the order is stable; a book whose id
            // cannot be read gets an empty key and sorts ahead of the rest.
            books.sort(Comparator.comparing(book -> {
                try {
                    return String.valueOf(book.getClass().getMethod("getId").invoke(book));
                } catch (ReflectiveOperationException e) {
                    return "";
                }
            }));

            for (Object book : books) {
                try {
                    Object idValue = book.getClass().getMethod("getId").invoke(book);
                    if (!(idValue instanceof ResourceLocation bookId)) continue;

                    // Boolean.TRUE.equals treats a null or non-Boolean result as false.
                    boolean generated = Boolean.TRUE.equals(book.getClass().getMethod("generateBookItem").invoke(book));
                    if (generated) {
                        ItemStack stack = new ItemStack(bookItem);
                        setComponent(stack, bookIdComponent, bookId);
                        add(found, stack);
                        continue;
                    }

                    Object custom = book.getClass().getMethod("getCustomBookItem").invoke(book);
                    // containsKey is checked first, so an unregistered custom id adds nothing.
                    if (custom instanceof ResourceLocation customId && BuiltInRegistries.ITEM.containsKey(customId)) {
                        Item customItem = BuiltInRegistries.ITEM.get(customId);
                        if (customItem != null && customItem != Items.AIR) {
                            add(found, new ItemStack(customItem));
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    // A reflection failure here skips only this book.
                    GuidebookTome.LOGGER.warn("Skipping a Modonomicon book", e);
                }
            }
        } catch (ReflectiveOperationException e) {
            GuidebookTome.LOGGER.warn("Modonomicon is loaded, but its book API could not be read", e);
        }
    }

    /**
     * Scans every registered item outside the minecraft namespace in id order. It adds the default
     * stack of any item that implements IModdedBook, has a guide tag or has a guide-like id.
     */
    private static void collectTaggedAndMarkedItems(Map<String, ItemStack> found) {
        List<Item> items = new ArrayList<>();
        BuiltInRegistries.ITEM.forEach(items::add);
        // Registry order is replaced by id order so that the resulting list is stable across
        // rebuilds.
        items.sort(Comparator.comparing(item -> BuiltInRegistries.ITEM.getKey(item).toString()));

        for (Item item : items) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (id == null || "minecraft".equals(id.getNamespace())) continue;

            ItemStack probe = item.getDefaultInstance();
            // Items whose default instance is empty are skipped.
            if (probe.isEmpty()) continue;

            if (item instanceof IModdedBook
                    || hasGuideTag(probe)
                    || isNamedGuide(id)) {
                add(found, probe);
            }
        }
    }

    /**
     * Examples: mymod:field_guide matches through _guide, mymod:guidebook_2 matches through
     * contains guidebook, and mymod:guidance matches none of the patterns.
     */
    private static boolean isNamedGuide(ResourceLocation id) {
        if (KNOWN_GUIDE_ITEMS.contains(id)) return true;
        String path = id.getPath();
        return path.equals("guide")
                || path.endsWith("_guide")
                || path.endsWith("_guidebook")
                || path.contains("guidebook")
                || path.contains("guide_book");
    }

    private static boolean hasGuideTag(ItemStack stack) {
        for (TagKey<Item> tag : GUIDE_TAGS) {
            if (stack.is(tag)) return true;
        }
        return false;
    }

    /**
     * A patchouli:guide_book whose stack holds no readable patchouli:book id is not tied to any
     * book, so add rejects it. For every other item this returns false.
     */
    private static boolean isBlankPatchouliBook(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null || !"patchouli".equals(id.getNamespace()) || !"guide_book".equals(id.getPath())) {
            return false;
        }
        return readLocation(stack, "patchouli", "book") == null;
    }

    /**
     * Returns the book id a stack belongs to, trying the patchouli:book component first and then
     * modonomicon:book_id. It returns null when neither holds a ResourceLocation.
     */
    public static ResourceLocation bookOwner(ItemStack stack) {
        ResourceLocation patchouli = readLocation(stack, "patchouli", "book");
        if (patchouli != null) return patchouli;
        return readLocation(stack, "modonomicon", "book_id");
    }

    /**
     * Looks the component type up by id in the registry rather than through either mod's classes.
     * It returns null when that type is not registered or the stored value is not a
     * ResourceLocation.
     */
    private static ResourceLocation readLocation(ItemStack stack, String namespace, String path) {
        ResourceLocation componentId = ResourceLocation.fromNamespaceAndPath(namespace, path);
        if (!BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(componentId)) return null;
        DataComponentType<?> component = BuiltInRegistries.DATA_COMPONENT_TYPE.get(componentId);
        if (component == null) return null;
        Object value = readComponent(stack, component);
        return value instanceof ResourceLocation location ? location : null;
    }

    private static Object readComponent(ItemStack stack, DataComponentType<?> component) {
        return stack.get(component);
    }

    /**
     * The cast checks nothing at runtime, so the caller must pass a value that matches the
     * component's real value type.
     */
    @SuppressWarnings("unchecked")
    private static <T> void setComponent(ItemStack stack, DataComponentType<?> component, T value) {
        stack.set((DataComponentType<T>) component, value);
    }
}
