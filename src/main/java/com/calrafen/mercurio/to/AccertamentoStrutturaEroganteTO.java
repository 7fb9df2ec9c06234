/*
 * Links one Accertamento to one StrutturaErogante as a plain pair. It implements only TO and has
 * no codice, and both references are stored and returned exactly as given, null included.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.StrutturaErogante;

public class AccertamentoStrutturaEroganteTO implements TO {
	
	private Accertamento accertamento;
	private StrutturaErogante strutturaErogante;

	public StrutturaErogante getStrutturaErogante() {
		return strutturaErogante;
	}
	
	public void setStrutturaErogante(StrutturaErogante strutturaErogante) {
		this.strutturaErogante = strutturaErogante;
	}
	
	public Accertamento getAccertamento() {
		return accertamento;
	}
	
	public void setAccertamento(Accertamento accertamento) {
		this.accertamento = accertamento;
	}

}
