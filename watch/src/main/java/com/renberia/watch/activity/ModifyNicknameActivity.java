/*
 * Screen for changing the user's nickname. The field starts with the current nickname. An input
 * filter rejects any inserted text containing characters other than letters, digits and the CJK
 * range, and a text watcher caps the length from the nicknameLength resource. When the keyboard
 * closes, the text is trimmed to 6 characters. Confirm sends the trimmed nickname to the service
 * and closes the screen on success.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.UserUtils;

import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class ModifyNicknameActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.saDelete)
    private View saDelete;
    @AutoFindViewId(id = R.id.etContent)
    private EditText etContent;
    @AutoFindViewId(id = R.id.tvConfirm)
    private TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        etContent.setText(UserUtils.getNickname());
        // Puts the cursor at the end of the trimmed nickname.
        etContent.setSelection(UserUtils.getNickname().trim().length());
        setNicknameLimit(etContent,ResourceUtils.getInteger(R.integer.nicknameLength));
        // The filter is installed after the prefill, so the current nickname is not checked
        // against it. setFilters also replaces any filters already on the field.
        etContent.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    protected void initListener() {
        super.initListener();
        saDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText("");

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = etContent.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused with a toast.
                if (!TextUtils.isEmpty(nickname)) {
                    modifyUserNickname(nickname);
                } else {
                    ToastUtils.show("请输入昵称");
                }

            }
        });
        KeyboardVisibilityEvent.setEventListener(ModifyNicknameActivity.this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // When the keyboard closes, text longer than 6 characters after trimming is cut to
                // its first 6, e.g. "abcdefgh" becomes "abcdef". The toast appears only when the
                // isXtcChannel resource is true.
                if(!isOpen) {
                    String nickname = etContent.getText().toString().trim();
                    if (nickname.length() > 6) {
                        etContent.setText(nickname.substring(0, 6));
                        if(ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                            ToastUtils.showLong("用户名最长为6位");
                        }
                    }
                }
            }
        });
    }

    /**
     * The limit applies only when the nicknameLength resource is positive. When the trimmed text
     * is over the limit, the last character is dropped and the text set again, which fires
     * afterTextChanged once more. This repeats until the text fits; with a limit of 6, typing a
     * 7th character removes it.
     */
    public void setNicknameLimit(EditText editText, int length) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ResourceUtils.getInteger(R.integer.nicknameLength) > 0 && s.toString().trim().length() > length) {
                    setText(editText, s.toString().substring(0, s.length() - 1));
                    ToastUtils.showLong("用户名最长为6位");
                }
            }
        });
    }

    /**
     * Empty text clears the field. Otherwise the cursor is moved to the end, so further typing
     * appends.
     */
    public void setText(EditText et, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            et.setText("");
        } else {
            et.setText(text);
            et.setSelection(et.getText().toString().length());
        }
    }

    InputFilter inputFilter = new InputFilter() {
        // Matches any character outside ASCII letters, digits and U+4E00 to U+9FA5, including
        // spaces.
        final Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If the inserted chunk has even one such character, the whole chunk is dropped by
            // returning "". Pasting "ab!" therefore inserts nothing, while returning null accepts
            // the chunk unchanged.
            if (!pattern.matcher(source).find()) {
                return null;
            }
            ToastUtils.showLong("用户名仅可包含汉字，数字和字母");
            return "";
        }
    };

    private void modifyUserNickname(final String nickname) {
        // Success shows a toast and closes the screen. Failure shows the service's error text and
        // keeps the screen open for another try.
        QiWuService.getInstance().modifyUserNickname(nickname, new DelayDialogCallbackHelper<Void>(this) {
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                ToastUtils.show("您的用户名已修改成功！");
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }
}
