// The stand-in host: loads the mod as Forge's loader does and runs single player's client and server ticks.
package standin;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;

public class StandInGame {
    public static final String WINDOW_TITLE = "Minecraft* 1.20.1 (stand-in)";
    private static final String[] VANILLA_ITEMS = {"redstone", "diamond", "emerald", "gold_ingot", "stick"};
    private static StandInGame instance;

    public final Minecraft minecraft;
    public final Level clientLevel = new Level(true);
    public final Level serverLevel = new Level(false);
    public final LocalPlayer player;
    public final ServerPlayer serverPlayer;
    public final IEventBus modBus = new EventBus();
    public final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    /** What the last tick drew: the GUI overlays, then the open screen. */
    public GuiGraphics frame = new GuiGraphics();

    /** The one game of this process, started and loaded on first use. */
    public static synchronized StandInGame get() {
        if (instance == null) instance = new StandInGame();
        return instance;
    }

    private StandInGame() {
        minecraft = new Minecraft(new Window(WINDOW_TITLE, 854, 480));
        UUID id = UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8));
        player = new LocalPlayer(clientLevel, id, "Dev");
        serverPlayer = new ServerPlayer(serverLevel, id, "Dev");
        minecraft.f_91074_ = player;
        minecraft.f_91073_ = clientLevel;
        minecraft.serverPlayer = serverPlayer;
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", "air"), Blocks.AIR);
        BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", "air"), ItemStack.AIR);
        for (String name : VANILLA_ITEMS) BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
        try {
            loadMods();
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** As FML does: construct the @Mod class, register its event subscribers, then the registry and setup events. */
    private void loadMods() throws ReflectiveOperationException, java.io.IOException, java.net.URISyntaxException {
        com.simibubi.create.AllBlocks.register(modBus);
        URL modsToml = StandInGame.class.getClassLoader().getResource("META-INF/mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) throw new IllegalStateException("mods.toml names no modId");
        List<Class<?>> classes = scanClasses(modsToml);
        FMLJavaModLoadingContext.begin(modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId.group(1))) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Forge fires a RegisterEvent for every registry; here only these five, in this order, so
        // entries of any other registry are never created.
        for (Registry<?> registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        // Forge runs common and client setup on worker threads, in parallel across mods; here each
        // event runs in turn on this thread.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
    }

    /** The classes beside mods.toml, in its folder, loaded without running their initializers. */
    private static List<Class<?>> scanClasses(URL modsToml) throws java.io.IOException, java.net.URISyntaxException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).forEach(names::add);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.endsWith("module-info.class")) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, StandInGame.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** One game tick and frame. */
    public void tick() {
        GLFW.glfwPollEvents();
        IEventBus forge = MinecraftForge.EVENT_BUS;
        forge.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        forge.post(new MovementInputUpdateEvent(player, player.input));
        forge.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_86600_();
        // In the game the client level ticks inside the client tick, and the server level on the
        // server's own thread; here both tick after the client tick's END, one after the other on
        // this thread.
        for (Level level : List.of(clientLevel, serverLevel)) {
            forge.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            forge.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        player.m_36335_().tick();
        serverPlayer.m_36335_().tick();
        frame = new GuiGraphics();
        forge.post(new RenderGuiOverlayEvent.Post(frame));
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_88315_(frame, 0, 0, 0);
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    /** Puts a stack in an inventory slot on both sides, each side with its own copy. */
    public void give(int slot, ItemStack stack) {
        player.m_150109_().setItem(slot, stack);
        serverPlayer.m_150109_().setItem(slot, stack.m_41777_());
    }

    public void setSneaking(boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        serverPlayer.setShiftKeyDown(sneaking);
    }

    public void placeBlock(BlockPos pos, BlockState state) {
        clientLevel.setBlock(pos, state);
        serverLevel.setBlock(pos, state);
    }

    /** A right-click in the air: the client uses the item, then the server does. */
    public InteractionResult useItem(InteractionHand hand) {
        InteractionResult result = use(player, hand);
        use(serverPlayer, hand);
        return result;
    }

    /** An item on cooldown is not used, on either side. */
    private static InteractionResult use(Player who, InteractionHand hand) {
        Item item = who.m_21120_(hand).m_41720_();
        if (who.m_36335_().isOnCooldown(item)) return InteractionResult.PASS;
        return item.m_7203_(who.m_9236_(), who, hand).m_19089_();
    }

    /** A right-click on a block with the main hand: Forge's onItemUseFirst on the client, then on the server. */
    public InteractionResult useItemOn(BlockPos pos) {
        // Only onItemUseFirst runs here; the game fires Forge's RightClickBlock event first and,
        // when the item passes, goes on to the block's use and the item's useOn.
        InteractionResult result = useFirst(player, pos);
        useFirst(serverPlayer, pos);
        return result;
    }

    private static InteractionResult useFirst(Player who, BlockPos pos) {
        ItemStack stack = who.m_21205_();
        return stack.m_41720_().onItemUseFirst(stack, new UseOnContext(who, InteractionHand.MAIN_HAND, pos));
    }

    /** A client command typed in chat. */
    public int runCommand(String command) {
        return clientCommands.execute(command, new CommandSourceStack());
    }

    /** A click on the open screen's first active button with this label; false where there is none. */
    public boolean press(String label) {
        for (Button button : List.copyOf(minecraft.f_91080_.getWidgets())) {
            if (button.f_93623_ && button.getMessage().getString().equals(label)) {
                button.onPress();
                return true;
            }
        }
        return false;
    }

    /** A key press on the open screen. */
    public boolean keyPress(int key) {
        return minecraft.f_91080_.m_7933_(key, GLFW.glfwGetKeyScancode(key), 0);
    }

    public static Item vanillaItem(String name) {
        return BuiltInRegistries.ITEM.getValue(new ResourceLocation("minecraft", name));
    }

    /** Starts the game, types each argument as a client command, runs 20 ticks and prints what was drawn. */
    public static void main(String[] args) {
        StandInGame game = get();
        for (String command : args) game.runCommand(command);
        game.ticks(20);
        System.out.println("[stand-in] 20 ticks run; last frame drew: " + game.frame.texts());
        GLFW.glfwTerminate();
    }
}
