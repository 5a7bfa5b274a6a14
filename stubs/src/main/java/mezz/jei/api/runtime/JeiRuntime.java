// Stand-in for JEI's runtime: finds @JeiPlugin classes, hands them their registrations and helpers, and lays out, draws and asks tooltips of recipes as the recipe screen does.
package mezz.jei.api.runtime;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class JeiRuntime {
    /** One laid-out slot. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) { }

    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<?>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    private static final IGuiHelper GUI_HELPER = new IGuiHelper() {
        @Override
        public IDrawable createDrawableItemStack(ItemStack stack) { return drawable("item " + stack, 16, 16); }

        @Override
        public IDrawable createBlankDrawable(int width, int height) { return drawable("blank", width, height); }

        @Override
        public IDrawable getSlotDrawable() { return drawable("slot", 18, 18); }
    };

    private static IDrawable drawable(String name, int width, int height) {
        return new IDrawable() {
            @Override
            public int getWidth() { return width; }

            @Override
            public int getHeight() { return height; }

            @Override
            public void draw(GuiGraphics graphics, int x, int y) { graphics.record(name, x, y); }
        };
    }

    /** Loads every class under the root (a classes folder) that carries @JeiPlugin, then runs the plug-ins. */
    public static JeiRuntime start(Path classesRoot) throws IOException, ReflectiveOperationException {
        JeiRuntime runtime = new JeiRuntime();
        try (Stream<Path> files = Files.walk(classesRoot)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = classesRoot.relativize(file).toString().replace('\\', '/');
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'));
                if (c.isAnnotationPresent(JeiPlugin.class))
                    runtime.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            }
        }
        runtime.run();
        return runtime;
    }

    private void run() {
        IJeiHelpers helpers = () -> GUI_HELPER;
        for (IModPlugin p : plugins)
            p.registerCategories(new IRecipeCategoryRegistration() {
                @Override
                public void addRecipeCategories(IRecipeCategory<?>... added) {
                    for (IRecipeCategory<?> c : added) categories.put(c.getRecipeType(), c);
                }

                @Override
                public IJeiHelpers getJeiHelpers() { return helpers; }
            });
        for (IModPlugin p : plugins)
            p.registerRecipes(new IRecipeRegistration() {
                @Override
                public <T> void addRecipes(RecipeType<T> type, List<T> list) {
                    if (!categories.containsKey(type)) throw new IllegalStateException("No category for " + type);
                    // Replaces any list given earlier for the same type, while JEI adds each
                    // call's recipes to those already registered.
                    recipes.put(type, list);
                }
            });
        for (IModPlugin p : plugins)
            p.registerRecipeCatalysts((stack, types) -> {
                for (RecipeType<?> t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(stack);
            });
    }

    public List<IModPlugin> getPlugins() { return plugins; }

    public Map<RecipeType<?>, IRecipeCategory<?>> getCategories() { return categories; }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) { return (List<T>) recipes.getOrDefault(type, List.of()); }

    public List<ItemStack> getCatalysts(RecipeType<?> type) { return catalysts.getOrDefault(type, List.of()); }

    /**
     * Always an empty focus, while JEI passes the ingredient the player looked up, so layouts that
     * depend on a focus are only seen unfocused here.
     */
    private static final IFocusGroup NO_FOCUS = new IFocusGroup() { };
    /**
     * An empty slots view is given to draw and tooltip, while JEI passes a view of the slots laid
     * out for the recipe.
     */
    private static final IRecipeSlotsView SLOTS = new IRecipeSlotsView() { };

    /** The slots the category lays out for the recipe. */
    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        category.setRecipe((role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                @Override
                public IRecipeSlotBuilder addItemStack(ItemStack stack) { slot.stacks().add(stack); return this; }

                @Override
                public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) { slot.stacks().addAll(stacks); return this; }
            };
        }, recipe, NO_FOCUS);
        return slots;
    }

    /** What the category draws for the recipe, background first. */
    public static <T> List<GuiGraphics.Drawn> draw(IRecipeCategory<T> category, T recipe, double mouseX, double mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (category.getBackground() != null) category.getBackground().draw(graphics, 0, 0);
        category.draw(recipe, SLOTS, graphics, mouseX, mouseY);
        return graphics.getDrawn();
    }

    public static <T> List<Component> tooltip(IRecipeCategory<T> category, T recipe, double mouseX, double mouseY) {
        return category.getTooltipStrings(recipe, SLOTS, mouseX, mouseY);
    }
}
