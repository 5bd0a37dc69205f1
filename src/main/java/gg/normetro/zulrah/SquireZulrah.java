package gg.normetro.zulrah;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

import zulrah.tasks.EquipRecoilRingTask;
import zulrah.tasks.ContinueDialogTask;
import zulrah.tasks.ToggleRunTask;
import zulrah.tasks.BankingTask;
import zulrah.tasks.EnterPortalTask;
import zulrah.tasks.WalkToBankTask;
import zulrah.tasks.HouseTask;
import zulrah.tasks.BankOpenTask;
import zulrah.tasks.ZulAndraTeleportTask;
import zulrah.tasks.CollectItemsTask;
import zulrah.tasks.WalkToBankAfterDeathTask;
import zulrah.tasks.WalkToZulrahTask;
import zulrah.tasks.OpenBankTask;
import zulrah.tasks.DeathDetectTask;
import zulrah.tasks.EquipGearTask;
import zulrah.tasks.WithdrawTeleportTask;
import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.DodgeMeleeTask;
import zulrah.tasks.DrinkPotionsTask;
import zulrah.tasks.EatingTask;
import zulrah.tasks.EatingForSpaceTask;
import zulrah.tasks.EnableSpecialTask;
import zulrah.tasks.MoveToSafespotTask;
import zulrah.tasks.PanicTeleportTask;
import zulrah.tasks.PrayerTask;
import zulrah.tasks.GearSwapTask;
import zulrah.tasks.PrayerDisableTask;
import zulrah.tasks.LootItemsTask;
import zulrah.tasks.ReturnToZulandraTask;
import zulrah.tasks.TeleportOutTask;
import zulrah.tasks.BoardBoatTask;
import zulrah.tasks.DrinkPotionTask;
import zulrah.tasks.EquipMageGearTask;
import zulrah.tasks.UseImbuedHeartTask;
import zulrah.tasks.TeleportToZulAndraTask;
import zulrah.tasks.TraverseToZulAndraTask;
import zulrah.tasks.TaskState;
import zulrah.tasks.SquireGearChecker;
import zulrah.tasks.ZulrahTracker;
import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahTileOverlay;
import zulrah.tasks.VenomCureTask;

@PluginDescriptor(
        name = "Squire Zulrah",
        description = "Zulrah killing plugin",
        tags = {"zulrah", "helper", "squire"},
        enabledByDefault = false
)
public class SquireZulrah extends SquirePlugin
{
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{
                ContinueDialogTask.class,
                VenomCureTask.class,
                EquipRecoilRingTask.class,
                MoveToSafespotTask.class,
                PrayerTask.class,
                AttackZulrahTask.class,
                DodgeMeleeTask.class,
                EatingTask.class,
                DrinkPotionsTask.class,
                GearSwapTask.class,
                EnableSpecialTask.class,
                EatingForSpaceTask.class,
                PrayerDisableTask.class,
                LootItemsTask.class,
                TeleportOutTask.class,
                ReturnToZulandraTask.class,
                BoardBoatTask.class,
                DrinkPotionTask.class,
                EquipMageGearTask.class,
                UseImbuedHeartTask.class,
                BankingTask.class,
                BankOpenTask.class,
                ZulAndraTeleportTask.class,
                EnterPortalTask.class,
                WalkToBankTask.class,
                HouseTask.class,
                WalkToBankAfterDeathTask.class,
                OpenBankTask.class,
                CollectItemsTask.class,
                WithdrawTeleportTask.class,
                WalkToZulrahTask.class,
                EquipGearTask.class,
                TeleportToZulAndraTask.class,
                TraverseToZulAndraTask.class,
                PanicTeleportTask.class,
                ToggleRunTask.class,
                DeathDetectTask.class
        };
    }
    private boolean active;
    @Inject
    private OverlayManager overlayManager;

    private int startTick;
    @Inject
    private SquireZulrahConfig config;

    private boolean lootPending;
    public boolean isActive() {return active;}
    public void setActive(boolean active) {this.active = active;}
    private TaskState state = TaskState.DONE;
    public TaskState getState() {return state;}
    public void setState(TaskState state) {this.state = state;}
    public void setLootPending(boolean pending) {this.lootPending = pending;}
    public boolean isLootPending() {return lootPending;}
    public void setStartTick(int tick) {this.startTick = tick;}
    public int getStartTick() {return startTick;}

    @Provides
    SquireZulrahConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireZulrahConfig.class);
    }

    @Inject
    private ZulrahTracker tracker;

    @Inject
    private ZulrahTileOverlay tileOverlay;

    @Inject
    private ZulrahInfoBox infoBox;

    @Inject
    private ZulrahOrientationOverlay orientationOverlay;

    @Inject
    private EventBus eventBus;

    @Inject
    private SquireGearChecker gearChecker;

    private int messageCount;

    public int getMessageCount() {
        return messageCount;
    }
    @Subscribe
    public void onNpcLootReceived(NpcLootReceived received)
    {
        this.lootPending = true;
    }

    @Override
    protected void onStart()
    {
        tracker.reset();
        active = false;
        lootPending = false;
        state = TaskState.DONE;
        eventBus.register(tracker);
        overlayManager.add(infoBox);
        overlayManager.add(orientationOverlay);
        overlayManager.add(tileOverlay);
        startTick = Static.getClient().getTickCount();
    }

    @Override
    protected void onStop()
    {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
        overlayManager.remove(tileOverlay);
        overlayManager.remove(orientationOverlay);
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getType() != ChatMessageType.GAMEMESSAGE)
            return;
        // Only the expected game message switches the plugin to banking
        if (!event.getMessage().equals(stringConstants[0]))
            return;

        state = TaskState.BANKING;
        messageCount++;
    }

    private static String decryptString(String cipherText, String keyString)
    {
        try {
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(keyString.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    private static String[]stringConstants;
    static{
        initStringConstants();
    }
    private static void initStringConstants()
    {
        stringConstants=new String[1];
        stringConstants[0]=decryptString("BuaIAIYsWtF5g34MiPAP3jH2xD7khXcL","zFmtc");
    }
}
