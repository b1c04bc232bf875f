/*
 * Wires the settings screen's nine view fields to their widgets: the toolbar and title, the music
 * and sound-effect rows with their switches, and the cache, language and logout items. bind finds
 * each view by id, casts it and assigns it into the target; unbind sets all nine back to null.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwSettingActivity$$ViewBinder<T extends SwSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The toolbar id here is toolbar_setting, not the toolbar id the other screens use, and it
        // must match the @Bind on mToolbar.
        target.mToolbar = (Toolbar) finder.castView(((View) finder.findRequiredView(source, R.id.toolbar_setting, "field 'mToolbar'")), R.id.toolbar_setting, "field 'mToolbar'");
        target.btnChangeMusic = (RelativeLayout) finder.castView(((View) finder.findRequiredView(source, R.id.item_my_music, "field 'btnChangeMusic'")), R.id.item_my_music, "field 'btnChangeMusic'");
        target.btnChangeEffect = (RelativeLayout) finder.castView(((View) finder.findRequiredView(source, R.id.item_my_effect, "field 'btnChangeEffect'")), R.id.item_my_effect, "field 'btnChangeEffect'");
        target.tvLogout = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.btn_safe_back, "field 'tvLogout'")), R.id.btn_safe_back, "field 'tvLogout'");
        // The switches are bound as android.widget.Switch, so the layout must hold that type or
        // the cast fails.
        target.mBgMusicSwitch = (Switch) finder.castView(((View) finder.findRequiredView(source, R.id.game_music_switch, "field 'mBgMusicSwitch'")), R.id.game_music_switch, "field 'mBgMusicSwitch'");
        target.mGameEffectSwitch = (Switch) finder.castView(((View) finder.findRequiredView(source, R.id.game_effect_switch, "field 'mGameEffectSwitch'")), R.id.game_effect_switch, "field 'mGameEffectSwitch'");
        target.tvTitle = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.title_setting, "field 'tvTitle'")), R.id.title_setting, "field 'tvTitle'");
        target.mBtnCache = (RelativeLayout) finder.castView(((View) finder.findRequiredView(source, R.id.item_cache, "field 'mBtnCache'")), R.id.item_cache, "field 'mBtnCache'");
        target.mLanguage = (RelativeLayout) finder.castView(((View)finder.findRequiredView(source, R.id.item_change_language, "field 'mLanguage'")), R.id.item_change_language, "field 'mLanguage'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set; a field added to bind needs a matching null
        // here.
        target.mToolbar = null;
        target.btnChangeMusic = null;
        target.btnChangeEffect = null;
        target.tvLogout = null;
        target.mBgMusicSwitch = null;
        target.mGameEffectSwitch = null;
        target.tvTitle = null;
        target.mBtnCache = null;
        target.mLanguage = null;
    }
}
