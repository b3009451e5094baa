/*
 * Robolectric tests of the card-matching game, driven through MatchActivity's cards, faces and
 * matched grids, all indexed [y][x]. shown reads which drawable a card's button displays, and
 * partner finds the other card with the same face. The tests click pairs to check three things: a
 * mismatch flips back after TURN_BACK_MILLIS, found pairs stay face up, and the last pair shows a
 * dialog whose next button deals the cards again.
 */
package com.mimelix.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.game.draw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    @Before
    public void setUp() throws Exception {
        TestApp.useServer();
        TestApp.sounds();
    }

    private static int shown(Card card) {
        return shadowOf(((ImageView) card.button).getDrawable()).getCreatedFromResId();
    }

    /** The card of the same picture as (x, y), other than itself. */
    private static Card partner(MatchActivity game, Card card) {
        // Scans row by row, skips the card's own position, and throws AssertionError if no other
        // card has the same face.
        for (int y = 0; y < MatchActivity.ROWS; y++) {
            for (int x = 0; x < MatchActivity.COLUMNS; x++) {
                if ((x != card.x || y != card.y) && game.faces[y][x] == game.faces[card.y][card.x]) {
                    return game.cards[y][x];
                }
            }
        }
        throw new AssertionError();
    }

    @Test
    public void pairsStayTurnedMismatchesTurnBackAndTheLastPairCompletes() {
        MatchActivity game = Robolectric.buildActivity(MatchActivity.class).setup().get();
        Card a = game.cards[0][0];
        Card b = partner(game, a);
        Card other = null;
        // other is the first card in row order whose face differs from a's.
        for (Card[] row : game.cards) {
            for (Card card : row) {
                if (other == null && game.faces[card.y][card.x] != game.faces[a.y][a.x]) {
                    other = card;
                }
            }
        }
        // A mismatch turns back.
        a.button.performClick();
        other.button.performClick();
        assertEquals(game.faces[other.y][other.x], shown(other));
        // Advances the main looper clock by the turn-back delay, after which both mismatched cards
        // show their backs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(MatchActivity.TURN_BACK_MILLIS));
        assertEquals(R.drawable.card_back, shown(a));
        assertEquals(R.drawable.card_back, shown(other));

        // Every pair found stays turned; the last one completes the game.
        for (Card[] row : game.cards) {
            for (Card card : row) {
                // A card whose pair was already found is skipped, so each pair is clicked once; a
                // and other are unmatched again after turning back, so this loop pairs them too.
                if (!game.matched[card.y][card.x]) {
                    // No completion dialog may appear before the last pair.
                    assertNull(ShadowDialog.getLatestDialog());
                    card.button.performClick();
                    partner(game, card).button.performClick();
                    assertEquals(game.faces[card.y][card.x], shown(card));
                }
            }
        }
        assertEquals(game.faces[b.y][b.x], shown(b));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        // Next deals a new game, so a is face down again.
        assertEquals(R.drawable.card_back, shown(a));
    }

    @Test
    public void theSameCardTwiceIsNotAPair() {
        MatchActivity game = Robolectric.buildActivity(MatchActivity.class).setup().get();
        Card a = game.cards[1][1];
        // Clicking the same card twice must not count as a pair.
        a.button.performClick();
        a.button.performClick();
        assertEquals(false, game.matched[1][1]);
        // a is still the first pick, so its partner completes the pair.
        partner(game, a).button.performClick();
        assertTrue(game.matched[1][1]);
    }
}
