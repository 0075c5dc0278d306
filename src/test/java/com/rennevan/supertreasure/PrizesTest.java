/*
 * Drives the prize list, the prize address flow and the address book with Robolectric against the
 * test server held in the inherited server field, seeding prizes and addresses straight into its
 * records and then checking both the screens and that server state. The helper prize builds a
 * drawn round and registers a prize for a user, and address appends an address to a user's
 * records. The UI tests open an activity, wait for the fetched rows, tap, and read the intents it
 * starts. The last two tests call ApiService directly and compare HTTP status codes, so they check
 * the server's rules with no screen involved.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.impl.ApiService;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.MyPrizesModel;
import com.rennevan.supertreasure.ui.activity.AddressListActivity;
import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.EditReceivingInformationActivity;
import com.rennevan.supertreasure.ui.activity.MyPrizesActivity;
import com.rennevan.supertreasure.ui.adapter.MyPrizesRvAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Records;
import backend.Shop;
import backend.UcenterEndpoints;
import backend.User;

/** My prizes, their delivery addresses and the address book. */
@RunWith(RobolectricTestRunner.class)
public class PrizesTest extends AppTestBase {

    /** A prize of a past, drawn round of the seed's goods with this id. */
    private Shop.Prize prize(User user, int id, int goodsRound) {
        // The round id is one below goodsRound, while its goods are copied from the seeded round
        // goodsRound itself, e.g. goodsRound 101 gives id 100 with round 101's goods.
        Shop.Round round = new Shop.Round();
        round.id = goodsRound - 1;
        round.goods = server.shop().round(goodsRound).goods;
        round.issue = 1;
        // Marking the round drawn with user as its winner is what makes the prize count as that
        // user's win.
        round.status = Shop.STATUS_DRAWN;
        round.winner = user;
        Shop.Prize prize = new Shop.Prize();
        prize.id = id;
        prize.user = user;
        prize.round = round;
        // Prizes are appended to the server's list, so call order fixes their index; the first
        // test relies on this when it reads the bought card back at index 1.
        server.shop().prizes().add(prize);
        return prize;
    }

    /** Scrolls the list to its end, checking at each step that every shown row matches its prize. */
    private static void scrollDownChecking(RecyclerView list, MyPrizesRvAdapter adapter) {
        // The do-while scrolls and checks at least once even when the list already fits. Each step
        // moves 50 pixels, and the loop ends once the list can no longer scroll down.
        do {
            list.scrollBy(0, 50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int position = list.getChildAdapterPosition(row);
                // Rows past the data size are skipped because the adapter can hold one more row
                // than it has prizes: the second test waits for 13 items with 12 prizes.
                if (position < adapter.getDataBean().size()) {
                    MyPrizesModel.DataBean prize = adapter.getItem(position);
                    String state = prize.getStatus() + " " + prize.getAddress() + " at " + position;
                    // A row may show the fill-in-address button only for status 1 with no address,
                    // the waiting tip only for status 2, and the copy button only for status 3.
                    // The message names the status, address and position of the failing row.
                    assertEquals(state, prize.getStatus() == 1 && prize.getAddress() == null, row.findViewById(R.id.rl_fill_in_the_address).isShown());
                    assertEquals(state, prize.getStatus() == 2, row.findViewById(R.id.tv_wait_for_tips).isShown());
                    assertEquals(state, prize.getStatus() == 3, row.findViewById(R.id.tv_copy).isShown());
                }
            }
        } while (list.canScrollVertically(1));
    }

    /**
     * Writes straight into the user's records and sets isDefault as given, bypassing the server's
     * rule of a single default.
     */
    private static Records.Address address(User user, String text, boolean isDefault) {
        Records.Address address = new Records.Address();
        address.linkname = "Ann";
        address.mobile = "5550100";
        address.address = text;
        address.isDefault = isDefault;
        user.getRecords().addresses.add(address);
        return address;
    }

    @Test
    public void prizesShowTheirStatusConfirmMovesOnJoinAgainAndShareWork() throws Exception {
        // The phone prize already has an address, so its row shows the confirm label.
        User user = login(10);
        Shop.Prize phone = prize(user, 1, 101);
        phone.linkname = "Ann";
        phone.mobile = "5550100";
        phone.address = "1 Main St";
        // Winning the gift card's round: it needs no address, so it can be shipped at once.
        server.settings().setDrawDelayMillis(0);
        buyAs(user, 301, 10);
        // Index 1 is the card because the phone was added first.
        Shop.Prize card = server.shop().prizes().get(1);
        UcenterEndpoints.ship(server, card, "CARD-123");
        MyPrizesActivity screen = open(MyPrizesActivity.class, 8, null);
        View root = screen.getWindow().getDecorView();
        // The card's code appearing means the list has loaded, so the phone row can be looked up
        // next.
        waitFor(() -> shown(root, "CARD-123") != null);
        View phoneRow = row(shown(root, "1 Main St"));
        assertNotNull(shown(phoneRow, screen.getString(R.string.prize_status_confirm)));

        // Confirming moves the phone to status 2, and its row then shows the shipped label and the
        // waiting tip.
        tap(phoneRow.findViewById(R.id.tv_confirm));
        waitFor(() -> shown(root, screen.getString(R.string.prize_status_shipped)) != null);
        assertEquals(2, phone.status);
        assertTrue(row(shown(root, "1 Main St")).findViewById(R.id.tv_wait_for_tips).isShown());

        View cardRow = row(shown(root, "CARD-123"));
        assertTrue(cardRow.findViewById(R.id.tv_copy).isShown());
        // Join again opens the goods' next round, whose id is passed in the bundle extra "data".
        tap(cardRow.findViewById(R.id.tv_join_again));
        Intent round = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(server.shop().next(round(301)).id, round.getBundleExtra("data").getInt("id"));

        tap(cardRow.findViewById(R.id.tv_share));
        // Sharing starts its intent asynchronously, so the test peeks until one is queued before
        // taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void scrolledRowsShowTheirOwnStateAndTheNextPageComesWhole() throws Exception {
        User user = login(0);
        // Twelve prizes, newest first: won (no address yet), confirmed, won, shipped, and again.
        for (int id = 1; id <= 12; id++) {
            Shop.Prize prize = prize(user, id, 101);
            // The status is indexed by id % 4: id 12 gives index 0 and status 1, id 11 gives index
            // 3 and status 2, id 9 gives index 1 and status 3.
            prize.status = new int[]{1, 3, 1, 2}[id % 4];
            // Only status-1 prizes lack an address, so those are the rows that must show the
            // fill-in button.
            prize.address = prize.status == 1 ? null : "1 Main St";
            prize.trackingNo = "TRACK-" + id;
        }
        MyPrizesActivity screen = open(MyPrizesActivity.class, 8, null);
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        // Waits until the adapter is set and rows are laid out before casting and observing it.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        MyPrizesRvAdapter adapter = (MyPrizesRvAdapter) list.getAdapter();
        // Each insertion range is recorded as "start+count" to check how the next page arrives.
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        // Reaching the end of the first page makes the screen fetch the second one.
        scrollDownChecking(list, adapter);
        waitFor(() -> adapter.getItemCount() == 13);
        scrollDownChecking(list, adapter);
        // The second page's two prizes must arrive in one insertion at position 10, straight after
        // the first page's ten.
        assertEquals(Collections.singletonList("10+2"), inserted);
    }

    @Test
    public void aRefusedConfirmShowsWhyAndTakesTheLoadingViewDown() throws Exception {
        User user = login(0);
        Shop.Prize phone = prize(user, 1, 101);
        phone.address = "1 Main St";
        MyPrizesActivity screen = open(MyPrizesActivity.class, 8, null);
        waitFor(() -> shown(screen.getWindow().getDecorView(), "1 Main St") != null);

        // The status changes on the server after the list is shown, so the row still offers
        // confirm, and the server refuses it.
        phone.status = 2;
        tap(screen.findViewById(R.id.tv_confirm));
        waitFor(() -> "The prize has not been shipped yet".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast, the loading view must be hidden again.
        assertTrue(!screen.findViewById(R.id.include_progress_loading).isShown());
    }

    @Test
    public void pickingAnAddressForAPrizeSetsItAndTheListShowsIt() throws Exception {
        User user = login(0);
        Shop.Prize phone = prize(user, 1, 101);
        address(user, "1 Main St", true);
        MyPrizesActivity prizes = open(MyPrizesActivity.class, 8, null);
        View root = prizes.getWindow().getDecorView();
        // The null check comes first because the button exists only once the prize row is bound.
        waitFor(() -> prizes.findViewById(R.id.tv_fill_in_the_address) != null && prizes.findViewById(R.id.tv_fill_in_the_address).isShown());

        tap(prizes.findViewById(R.id.tv_fill_in_the_address));
        // The address list is built from the intent the prize screen started, so it carries that
        // screen's extras.
        AddressListActivity addresses = start(AddressListActivity.class, shadowOf(prizes).getNextStartedActivity());
        waitFor(() -> shown(addresses.getWindow().getDecorView(), "1 Main St") != null);
        // Tapping an address row picks it for the prize and closes the list.
        tap(row(shown(addresses.getWindow().getDecorView(), "1 Main St")));
        waitFor(addresses::isFinishing);
        assertEquals("1 Main St", phone.address);
        waitFor(() -> shown(root, "1 Main St") != null);
        // Once the prize has an address, its row offers confirm instead.
        assertTrue(prizes.findViewById(R.id.tv_confirm).isShown());
    }

    @Test
    public void theAddressBookAddsEditsAndDeletesWithOneDefault() throws Exception {
        User user = login(0);
        AddressListActivity list = open(AddressListActivity.class, 12, null);
        View root = list.getWindow().getDecorView();

        tap(list.findViewById(R.id.tv_add_address));
        EditReceivingInformationActivity add = start(EditReceivingInformationActivity.class, shadowOf(list).getNextStartedActivity());
        // Saving an empty form only shows this toast, and the screen stays open.
        tap(add.findViewById(R.id.tv_determine));
        assertEquals("please finish message", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_consignee)).setText("Ann");
        ((EditText) add.findViewById(R.id.et_contact_number)).setText("5550100");
        ((EditText) add.findViewById(R.id.et_receiving_address)).setText("1 Main St");
        tap(add.findViewById(R.id.tv_determine));
        waitFor(add::isFinishing);
        waitFor(() -> shown(root, "1 Main St") != null);
        // The first address becomes the default although its toggle was never tapped.
        assertTrue(user.getRecords().addresses.get(0).isDefault);

        tap(list.findViewById(R.id.tv_add_address));
        EditReceivingInformationActivity second = start(EditReceivingInformationActivity.class, shadowOf(list).getNextStartedActivity());
        ImageView toggle = second.findViewById(R.id.iv_default_address);
        // A second new address starts with the toggle showing select_btn_1_nor. This screen is
        // closed without saving.
        assertEquals(R.mipmap.select_btn_1_nor, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        second.finish();

        tap(row(shown(root, "1 Main St")).findViewById(R.id.tv_address_edit));
        EditReceivingInformationActivity edit = start(EditReceivingInformationActivity.class, shadowOf(list).getNextStartedActivity());
        EditText text = edit.findViewById(R.id.et_receiving_address);
        // The edit screen fills its fields after loading the address, so the test waits before
        // overwriting the text.
        waitFor(() -> text.getText().toString().equals("1 Main St"));
        text.setText("2 High St");
        tap(edit.findViewById(R.id.tv_determine));
        waitFor(() -> shown(root, "2 High St") != null);

        tap(row(shown(root, "2 High St")).findViewById(R.id.tv_address_edit));
        EditReceivingInformationActivity delete = start(EditReceivingInformationActivity.class, shadowOf(list).getNextStartedActivity());
        // The delete button appears when editing an existing address.
        assertTrue(delete.findViewById(R.id.tv_delete_address).isShown());
        tap(delete.findViewById(R.id.tv_delete_address));
        waitFor(delete::isFinishing);
        assertTrue(user.getRecords().addresses.isEmpty());
        // With the book empty on the server, the list falls back to its empty layout.
        waitFor(() -> list.findViewById(R.id.include_empty_layout).isShown());
    }

    @Test
    public void aPrizeMovesFromWonToReceivedOnlyInOrderAndOnlyForItsWinner() throws Exception {
        // The other user is created before login, so the session belongs to user.
        User other = server.accounts().create();
        Records.Address othersAddress = address(other, "9 Far Rd", true);
        Shop.Prize othersPrize = prize(other, 9, 201);
        User user = login(0);
        Shop.Prize phone = prize(user, 1, 101);
        Shop.Prize card = prize(user, 2, 301);
        Records.Address home = address(user, "1 Main St", false);
        // This client sends the logged-in user's session, so the codes below reflect the server's
        // checks for that user.
        ApiService api = BaseRetrofit.getApiRetrofit();

        // Another user's prize and address both answer 404 rather than revealing that they exist.
        assertEquals(404, code(api.confirm(othersPrize.id)));
        assertEquals(404, code(api.setPrizeAddr(phone.id, othersAddress.id)));
        // Confirming is refused until an address is set.
        assertEquals(403, code(api.confirm(phone.id)));
        assertEquals(200, code(api.setPrizeAddr(phone.id, home.id)));
        assertEquals(200, code(api.confirm(phone.id)));
        // After confirmation the address is locked, and a second confirm is refused until the
        // prize ships.
        assertEquals(403, code(api.setPrizeAddr(phone.id, home.id)));
        assertEquals(403, code(api.confirm(phone.id)));
        UcenterEndpoints.ship(server, phone, "TRACK-1");
        // Index 1 is the phone because the list puts the later-added card first.
        assertEquals("TRACK-1", api.myPrizeList(1).blockingFirst().getData().get(1).getTracking_no());
        assertEquals(200, code(api.confirm(phone.id)));
        // Confirming after shipping marks the phone received (status 4), after which nothing more
        // is accepted.
        assertEquals(4, phone.status);
        assertEquals(403, code(api.confirm(phone.id)));

        // The card needs no address, so it can be confirmed straight away.
        assertEquals(200, code(api.confirm(card.id)));
        UcenterEndpoints.ship(server, card, "CARD-1");
        // Shipping a card stores the code as its card number, and its tracking number stays empty.
        assertEquals("CARD-1", card.cardNo);
        assertNull(card.trackingNo);
        assertEquals(8, user.getRecords().messages.get(1).jumpType);
    }

    @Test
    public void addressesNeedEveryFieldBelongToTheirUserAndKeepOneDefault() throws Exception {
        User other = server.accounts().create();
        Records.Address othersAddress = address(other, "9 Far Rd", true);
        User user = login(0);
        ApiService api = BaseRetrofit.getApiRetrofit();

        Map<String, Object> form = new HashMap<>();
        form.put("linkname", "Ann");
        form.put("mobile", "5550100");
        // An address of only a space counts as missing and gets 400.
        form.put("address", " ");
        form.put("is_default", 1);
        assertEquals(400, code(api.addAddress(form)));
        form.put("address", "1 Main St");
        assertEquals(200, code(api.addAddress(form)));
        form.put("address", "2 High St");
        assertEquals(200, code(api.addAddress(form)));
        // Both adds asked to be default, but only one address keeps the flag.
        assertEquals(0, api.addressList(1).blockingFirst().getData().get(0).getIs_default());
        assertEquals(1, api.addressList(1).blockingFirst().getData().get(1).getIs_default());
        // The user info's default address id must match the second stored address.
        assertEquals(user.getRecords().addresses.get(1).id, api.getUserInfo().blockingFirst().getData().getAddr_default());

        // With another user's id in the form, editing, deleting and reading it all answer 404, and
        // the address stays unchanged.
        form.put("id", othersAddress.id);
        assertEquals(404, code(api.editAddress(form)));
        assertEquals(404, code(api.deleteAddress(othersAddress.id)));
        assertEquals(404, code(api.addressDetail(othersAddress.id)));
        assertEquals("9 Far Rd", othersAddress.address);
        assertTrue(othersAddress.isDefault);
    }
}
