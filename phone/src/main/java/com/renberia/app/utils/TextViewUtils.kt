/*
 * Estimates how many characters fit in a TextView and trims a string down to its last characters.
 */
package com.renberia.app.utils

import android.widget.TextView

class TextViewUtils {
    companion object{
        val TAG = "TextViewUtils"

        fun getMaxNumber(textView: TextView,measuredWidth:Float,lines:Int):Int{
            //1. 知道TextView的宽度

            //2. 知道字的尺寸
            val paint = textView.paint
            //每个字的平均宽度
            val textWidth = paint.measureText("人")

            //3. 知道什么时候换行
            val lineNumber = measuredWidth/textWidth

            //4. 知道TextView的行数
            val maxLineNum = lines

            //5. 根据公式计算最多显示多少个字
            return maxLineNum*lineNumber.toInt()
        }

        fun subEndString(msg:String,maxNumber:Int):String{
            var string = msg
            if(msg.length>maxNumber){
                // Example: a length of 10 with maxNumber 4 gives a start of 6, keeping the last 4
                // characters; a negative maxNumber makes substring throw.
                var subStartIndex = msg.length - maxNumber
                string = msg.substring(subStartIndex,msg.length)
            }
            return string
        }

    }


}
