/*
 * Drives the gift, flower and pay cores end to end against the in-process Server, with a Client
 * registered through CoreManager2 whose @ClientEvent methods record every callback for the tests
 * to assert on. setUp starts the UI environment and creates the three cores, then registers the
 * client. It then force-joins room 10001 and blocks until a gift config has arrived and the top
 * mic holds 200001. Answers come back on the main looper after Server.LATENCY, so each test
 * advances the Robolectric clock with idle() or polls with await() before it asserts. tearDown
 * unregisters the client after each test.
 */
package com.garvato.core.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.server.GiftPart;
import com.bratevik.server.Server;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.flower.IFlowerClient;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayApi;
import com.garvato.core.pay.PayCoreImpl;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts, flowers and pay on the server stand-ins, logged in as demo (50001,
 * 50 Y coins, 3 free stars, 3 flowers, 300 red diamonds) in room 10001 whose anchor on the mic is
 * 200001. Joining the room asks for the gift config and the free gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCoresTest {
    /** Records the answers, as the gift panel and the top-up screen get them. */
    public static class Client {
        /**
         * Counts onGiftConfigGet calls; setUp waits until it is above zero.
         */
        int configs;
        final List<int[]> paid = new ArrayList<int[]>();
        final List<int[]> free = new ArrayList<int[]>();
        final List<Integer> countdown = new ArrayList<Integer>();
        final List<Integer> flowerResults = new ArrayList<Integer>();
        FlowerInfo flowers;
        final List<Double> balances = new ArrayList<Double>();
        final List<Object[]> recharges = new ArrayList<Object[]>();
        final List<Integer> verified = new ArrayList<Integer>();
        /**
         * -1 means no answer has come yet, and onQueryRedDiamondAmount stores -2 on failure, so
         * "no answer", "failed" and a real amount stay apart.
         */
        long redDiamonds = -1;
        /**
         * Only the three pay callbacks (balance, recharge, verify) bump this, so await(n) waits
         * for the nth pay answer; gift and flower callbacks never change it.
         */
        int answers;

        @ClientEvent(clientClass = IGiftClient.class)
        public void onGiftConfigGet() {
            configs++;
        }

        @ClientEvent(clientClass = IGiftClient.class)
        public void onSendPaidGift(int result, int giftId, int amount) {
            paid.add(new int[]{result, giftId, amount});
        }

        @ClientEvent(clientClass = IGiftClient.class)
        public void onSendFreeGift(int result, int giftId, int amount) {
            free.add(new int[]{result, giftId, amount});
        }

        @ClientEvent(clientClass = IGiftClient.class)
        public void onFreeGiftStatusUpdate(int left) {
            countdown.add(left);
        }

        @ClientEvent(clientClass = IFlowerClient.class)
        public void onGetFlowerInfo(FlowerInfo info) {
            flowers = info;
        }

        @ClientEvent(clientClass = IFlowerClient.class)
        public void onFlowerSendResult(int result, FlowerInfo info) {
            flowerResults.add(result);
            flowers = info;
        }

        @ClientEvent(clientClass = IPayClient.class)
        public void onBalance(int code, long uid, double balance, String message) {
            balances.add(balance);
            answers++;
        }

        @ClientEvent(clientClass = IPayClient.class)
        public void onRecharge(PayCoreImpl.PayType type, int code, String orderId, String payUrl, String message) {
            recharges.add(new Object[]{code, orderId, payUrl});
            answers++;
        }

        @ClientEvent(clientClass = IPayClient.class)
        public void onVerifyOrder(int code, String orderId, String message) {
            verified.add(code);
            answers++;
        }

        @ClientEvent(clientClass = IPayClient.class)
        public void onQueryRedDiamondAmount(Boolean success, long amount) {
            redDiamonds = success ? amount : -2;
        }
    }

    private final Client client = new Client();

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        CoreManager.getCore(IGiftCore.class);
        CoreManager.getCore(IFlowerCore.class);
        CoreManager.getCore(PayApi.class);
        CoreManager2.register(client);
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10001, 0, "");
        // Both conditions are needed: the tests send their gifts and flowers to 200001, and the
        // paid-gift test reads the config the join brought.
        UiStandIns.await(() -> client.configs > 0 && CoreManager2.getChannelCore().getCurrentTopMicId() == 200001);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    /** Runs the main looper while the stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        // The window is twice LATENCY, so a request and the reply it triggers both fall inside one
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * Server.LATENCY));
    }

    private void await(int answers) throws InterruptedException {
        // Up to 500 rounds of 10 ms real sleep plus simulated idling. The final assertEquals also
        // fails if more pay answers arrived than expected.
        for (int i = 0; i < 500 && client.answers < answers; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(answers, client.answers);
    }

    private static long serverBalance() {
        // Reads the balance the server kept for uid "50001" in its "gift" data, not the one the
        // client reported. Its unit is a hundredth of a Y coin: 4000 here is the 40 Y coins named
        // below.
        return Server.get().data("gift").getAsJsonObject("balances").get("50001").getAsLong();
    }

    @Test
    public void paidGiftSpendsTheBalanceAndTooLowABalanceIsRefused() {
        // The join brought the config, so the panel has the room's paid gifts.
        assertTrue(client.configs > 0);
        assertEquals(2, GiftConfigManager.getInstance().getPaidGifts().size());
        IGiftCore gifts = CoreManager.getCore(IGiftCore.class);
        // Ten of gift 1003 go to 200001. The balance drops from 50 to 40 Y coins, so these ten
        // cost 10 Y coins.
        gifts.sendGift(1003, 200001, 10, 1);
        idle();
        assertEquals(GiftErrorCode.SUCCESS, client.paid.get(0)[0]);
        assertEquals(4000, serverBalance());
        // A car costs 100 Y coins; 40 are left: the panel's recharge prompt follows this code.
        gifts.sendGift(1004, 200001, 1, 1);
        idle();
        assertEquals(GiftErrorCode.NOT_SUFFICIENT_FUNDS, client.paid.get(1)[0]);
        // A refused gift leaves the server balance exactly as it was.
        assertEquals(4000, serverBalance());
    }

    @Test
    public void freeGiftsCountDownAndAreSpent() {
        // 3 stars owned, and a countdown from the largest countdown the server gave (60 s).
        GiftQueueManager container = CoreManager.getCore(IGiftCore.class).getGiftContainer();
        assertEquals(3, container.getFreeGiftCount());
        assertEquals(60, container.computeCountDown());
        // Advancing the simulated clock by 3 s fires the countdown ticks. The last reported value
        // must be exactly 56, so changing the tick period or the first tick breaks this assertion.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(Integer.valueOf(56), client.countdown.get(client.countdown.size() - 1));

        ((GiftCoreImpl) CoreManager.getCore(IGiftCore.class)).sendFreeGift(2001, 200001, 2);
        idle();
        assertEquals(FreeGiftSendResult.SUCCESS, client.free.get(0)[0]);
        assertEquals(1, container.getFreeGiftCount());
        ((GiftCoreImpl) CoreManager.getCore(IGiftCore.class)).sendFreeGift(2001, 200001, 2);
        idle();
        assertEquals(GiftErrorCode.FREE_GIFT_NOT_ENOUGH, client.free.get(1)[0]);
    }

    @Test
    public void flowersAreSentOneByOneUntilNoneAreLeft() {
        IFlowerCore flowers = CoreManager.getCore(IFlowerCore.class);
        flowers.requestFlowerInfo();
        idle();
        assertEquals(3, client.flowers.getFlowerOwnedNums());
        // sendFlower returns whether it sent. The callback carries result 0 and the updated
        // FlowerInfo, which the client stores in place of the old one.
        assertTrue(flowers.sendFlower(200001, 1));
        idle();
        assertEquals(Integer.valueOf(0), client.flowerResults.get(0));
        assertEquals(2, client.flowers.getFlowerOwnedNums());
        // The sent flower shows as a chat line in the room.
        java.util.List<com.garvato.core.channel.ChannelMessage> chat = CoreManager2.getChannelCore().getMessageList();
        // The flower's chat line must be the newest entry in the channel's message list.
        assertTrue(chat.get(chat.size() - 1) instanceof com.garvato.core.flower.FlowerChatMessage);
        // More than owned is refused before anything is sent.
        assertFalse(flowers.sendFlower(200001, 5));
    }

    @Test
    public void unpaidTopUpLeavesTheBalanceAndOnlyAPaidOrderAddsToIt() throws Exception {
        PayApi pay = CoreManager.getCore(PayApi.class);
        pay.queryBalance(50001);
        await(1);
        assertEquals(50.0, client.balances.get(0), 0.001);
        // The recharge answer carries code -2 while the order is unpaid, plus an orderId and a
        // payUrl that contains that orderId.
        pay.rechargeByAlipay("yb", 10, PayCoreImpl.PayUnit.CNY, "http://return.example", 50001, "mobile");
        await(2);
        assertEquals(-2, client.recharges.get(0)[0]);
        String orderId = (String) client.recharges.get(0)[1];
        assertTrue(((String) client.recharges.get(0)[2]).contains(orderId));
        // Verifying an order the server has not marked paid answers -1, and the balance stays at
        // 50.
        pay.verifyOrder(orderId);
        await(3);
        assertEquals(Integer.valueOf(-1), client.verified.get(0));
        pay.queryBalance(50001);
        await(4);
        assertEquals(50.0, client.balances.get(1), 0.001);

        // Once the server marks the order paid, verification answers 1 and the balance becomes 60:
        // the 10 CNY order adds 10 to 50.
        GiftPart.setPaid(true);
        pay.verifyOrder(orderId);
        await(5);
        assertEquals(Integer.valueOf(1), client.verified.get(1));
        pay.queryBalance(50001);
        await(6);
        assertEquals(60.0, client.balances.get(2), 0.001);
    }

    @Test
    public void redDiamondsComeFromThePayService() {
        // Without a pay answer counter, one idle() must be enough for this answer; 300 is the
        // amount in the server's data.
        CoreManager.getCore(PayApi.class).queryRedDiamondAmount(50001);
        idle();
        assertEquals(300, client.redDiamonds);
    }
}
