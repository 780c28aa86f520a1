package com.garnorio.ccpay.k.link;

import android.content.Context;

public abstract class LinkAction {
	public int start;
	public int end;
	public String action;
	public String text;

	public LinkAction(String text,String action,int start,int end){
		this.start = start;
		this.end = end;
		this.action = action;
		this.text =  text;
	}
	
	public abstract void execute(Context context);
	
	public static LinkAction parse(String content,int start){
		String[] markStr = new String[]{"url","subject_id","gift_id","user_id"};
		String text = content.substring(start);
		for (int i = 0,length = markStr.length; i < length; i++) {
			if(text.startsWith("<"+markStr[i]+"=")){
				int endTagStart = text.indexOf("</"+markStr[i]+">");
				if(endTagStart != -1){
					int tagEnd = text.indexOf(">");
					if(tagEnd!=-1&&tagEnd<=endTagStart){
						String action = text.substring(markStr[i].length()+2, tagEnd).trim();
						String showText = text.substring(tagEnd+1,endTagStart);
						if ( i == 0 )
							return new UrlLinkAction(showText,action,start,endTagStart+start+markStr[i].length()+3);
						else if (i == 1)
							return new SubjectLinkAction(showText,action,start,endTagStart+start+markStr[i].length()+3);
						else if (i == 2)
							return new GiftLinkAction(showText,action,start,endTagStart+start+markStr[i].length()+3);
						else if (i == 3)
							return new UserLinkAction("@"+showText,action,start,endTagStart+start+markStr[i].length()+3);
					}
				}
			}
		}
		return null;
	}
}
