/*
 * Reformats phone-style input into groups of 3, 4 and 4 characters separated by spaces while the
 * user types. beforeTextChanged empties the shared sBuilder, records the old length and counts the
 * existing spaces. onTextChanged refills sBuilder with the new text and decides whether the length
 * change needs reformatting. afterTextChanged then rebuilds the text from sBuilder, uppercases it,
 * caps it at 13 characters, restores the cursor and passes the result to the subclass through
 * afterInputChanged. The three callbacks must arrive in that order for each edit, since each one
 * reads state the previous one left behind.
 */
package com.alrebex.bao.basebusiness.ui.widget.textwatcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号码输入过程中，自动加空格的TextWatcher基类。
 */
public abstract class AutoSpaceTextWatcher implements TextWatcher
{
    public StringBuilder sBuilder = new StringBuilder(); // 保存原始数据
    public char[] tempChar;
    public int location = 0;                         // 光标的位置
    public int beforeChangeLength; // 改变之前的长度
    public int onTextChangeLength; // 改变之后的长度
    public int spaceNumber = 0; // 光标之前的空格数
    public EditText etInputPhone;

    public int changedType = 0; // 1:删除　2:添加0:未改变
    public boolean isChanged = false; // 输入是否改变
    public int start = 0;

    public AutoSpaceTextWatcher(EditText etInputPhone)
    {
    	this.etInputPhone = etInputPhone;
    }
    
    /**
     * 这个方法是 计算空格数
     */
    private int getCurSpaceNumber(String originString) {
    	String[] a = originString.split(" ");
		if (a.length > 1) {
			return a.length - 1;
		} else {
			return 0;
		}
	}


    /**
     * Derives the number of separators a text should hold from its length without spaces: up to 3
     * characters need none, 4 to 7 need one, and 8 or more need two.
     */
    private int getSpaceNumber(String originString) {
    	String spaceStr = originString.replaceAll(" ","");
		if (spaceStr.length() <= 3) {
			return 0;
		} else if(spaceStr.length() <= 7) {
			return 1;
		} else {
			return 2;
		}
	}
    
	/**
     * 改变、删除后最终的输入字符串
     */
	public abstract void afterInputChanged(Editable editable);

    @Override
    public void afterTextChanged(Editable editable)
    {
        if(etInputPhone == null){
            return;
        }

        // The listener is detached while setText runs so the rewrite does not re-enter these
        // callbacks; it is attached again before afterInputChanged is called.
        etInputPhone.removeTextChangedListener(this);
        // 是否位移游标
        if(isChanged)
        {
            location = etInputPhone.getSelectionEnd();
            int index = 0;  
            // index only advances when no character was removed, so runs of consecutive spaces are
            // all stripped.
            while (index < sBuilder.length()) { 
            	if (sBuilder.charAt(index) == ' ')  
                	sBuilder.deleteCharAt(index);  
                else {  
                    index++;  
                }
            }

            int originSpaceNumber = 0;
            // Each insert lengthens sBuilder, so positions 3, 8 and 13 land after the earlier
            // spaces: the 11 characters "13812345678" become "138 1234 5678", and the loop ends
            // before index 13 is reached.
            for(int i = 0; i < sBuilder.length(); i++){
            	if (i == 3 || i == 8 || i == 13){
    		        sBuilder.insert(i, ' ');
    		        originSpaceNumber++;
                }
        	}

            // Example: before typing, "138 1234567" held one space; after the eighth digit the
            // text holds two, so the cursor moves forward by 3, and the clamp below keeps it
            // within the text.
            if (originSpaceNumber > spaceNumber){
                location += (originSpaceNumber - spaceNumber) * 3;
            }

            tempChar = new char[sBuilder.length()];
            sBuilder.getChars(0, sBuilder.length(), tempChar, 0);

            String str = sBuilder.toString();
            str = str.toUpperCase();
            // Thirteen characters is 11 digits plus two separators; anything beyond that is
            // dropped.
            if (str.length() > 13) {
                str = str.substring(0,13);
            }

            if (location > str.length()) {
                location = str.length();
            } else if (location<0) {
                location=0;
            }

            etInputPhone.setText(str);
            if(location <= 13) {
                Selection.setSelection(etInputPhone.getText(), location);
            } else {
                etInputPhone.setSelection(etInputPhone.getText().length());
            }
            isChanged = false;

        }else{
            // Edits that did not trigger formatting are still uppercased, with the cursor kept at
            // its previous index.
            String str = etInputPhone.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                int index = etInputPhone.getSelectionEnd();
                String replaceString = str.toUpperCase();
                etInputPhone.setText(replaceString);
                Selection.setSelection(etInputPhone.getText() , index);
            }
        }
     
        etInputPhone.addTextChangedListener(this);

        /**
         * 文本改变事件回调
         */
          afterInputChanged(editable);
    }

 
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // sBuilder is emptied here so that onTextChanged can refill it with the complete post-edit
        // text.
        this.beforeChangeLength = s.length();
        // 保存原字符串
        if(sBuilder.length() > 0)
            sBuilder.delete(0,sBuilder.length());

        // The spaces present in the text before the edit are counted directly.
        spaceNumber = getCurSpaceNumber(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.onTextChangeLength = s.length();
        sBuilder.append(s.toString());

        // Reformatting is flagged only when the length changed and the new text is longer than 3
        // characters. isChanged stays set until afterTextChanged clears it, and every other edit
        // resets it with changedType 0.
        if(onTextChangeLength!=beforeChangeLength && onTextChangeLength>3 && !isChanged) {
            if(onTextChangeLength < beforeChangeLength) {
                changedType = 1;
                isChanged = true;
            } else {
                changedType = 2;
                isChanged = true;
            }
        }
        else {
            changedType = 0;
            isChanged = false;
        }


    }
 
}
