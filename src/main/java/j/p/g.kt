package j.p

abstract class g : h.a.a0
